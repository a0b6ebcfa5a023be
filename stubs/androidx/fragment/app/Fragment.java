// Stand-in for androidx.fragment.app.Fragment with its obfuscated members. The manager calls the short lifecycle
// names; each short name calls the readable one by default.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import common.BaseActivity;

public class Fragment {
    /** Arguments. */
    public Bundle r;
    /** Set by every lifecycle method of this class ("super was called"). */
    public boolean P;
    /** The fragment's view (k_2 also keeps it as R). */
    public View mView;
    /** The manager that holds it. */
    public r_2 D;
    /** The host activity, while attached. */
    public BaseActivity E;
    /** Has an options menu / is hidden. */
    public boolean N, K;
    int containerId;

    void setView(View view) {
        mView = view;
    }

    public void f0(Bundle args) {
        r = args;
    }

    public BaseActivity f() {
        return E;
    }

    public Context i() {
        return E;
    }

    public BaseActivity Z() {
        if (E == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return E;
    }

    public Context a0() {
        return Z();
    }

    public View b0() {
        if (mView == null) throw new IllegalStateException("Fragment " + this + " did not return a View.");
        return mView;
    }

    public Resources w() {
        return a0().getResources();
    }

    public String A(int resId) {
        return w().getString(resId);
    }

    public void k0(Intent intent) {
        Z().startActivity(intent);
    }

    /** Is added to an activity. */
    public boolean B() {
        return E != null;
    }

    public void H(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    public View I(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public void T(View view, Bundle savedInstanceState) {
        onViewCreated(view, savedInstanceState);
    }

    /** onPause. */
    public void O() {
        P = true;
    }

    /** onDestroyView. */
    public void K() {
        P = true;
    }

    /** onDestroy. */
    public void J() {
        P = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        P = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }
}
