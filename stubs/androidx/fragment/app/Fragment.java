// Stand-in for androidx.fragment.app.Fragment: the manager calls its lifecycle methods.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class Fragment {
    /** Arguments. */
    public Bundle mArguments;
    /** Set by every lifecycle method of this class ("super was called"). */
    public boolean mCalled;
    /** The fragment's view. */
    public View mView;
    /** The manager that holds it. */
    public FragmentManager mFragmentManager;
    /** The host activity, while attached. */
    public AppCompatActivity mHost;
    /** Has an options menu / is hidden. */
    public boolean mHasMenu, mHidden;
    int containerId;

    void setView(View view) {
        mView = view;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public AppCompatActivity getActivity() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public AppCompatActivity requireActivity() {
        if (mHost == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return mHost;
    }

    public Context requireContext() {
        return requireActivity();
    }

    public View requireView() {
        if (mView == null) throw new IllegalStateException("Fragment " + this + " did not return a View.");
        return mView;
    }

    public Resources getResources() {
        return requireContext().getResources();
    }

    public String getString(int resId) {
        return getResources().getString(resId);
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    /** Is added to an activity. */
    public boolean isAdded() {
        return mHost != null;
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onPause() {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }
}
