/*
 * Feeds an ExpandableListView from a list of group titles and a map from each title to its child
 * strings. A group position indexes groups; a child is found by looking up that group's title in
 * childMap, then indexing its list. Both kinds of row reuse convertView when one is given and
 * otherwise inflate their layout, then set only the text.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ralvavio.adimov.ipwepcamplayer.R;

import java.util.HashMap;
import java.util.List;

public class ExpandableAdapter extends BaseExpandableListAdapter
{
	public final List<String> groups;
	public final Context context;
	/**
	 * Must hold a list for every title in groups: a missing key makes get return null, and
	 * getChild or getChildrenCount then throws NullPointerException.
	 */
	public final HashMap<String, List<String>> childMap;

	public ExpandableAdapter(Context context, List<String> titleList, HashMap<String, List<String>> dataList)
	{
		this.context = context;
		this.groups = titleList;
		this.childMap = dataList;
	}

	@Override
	public Object getChild(int listPosition, int expandedListPosition)
	{
		return this.childMap.get(this.groups.get(listPosition)).get(expandedListPosition);
	}

	@Override
	public long getChildId(int listPosition, int expandedListPosition)
	{
		// Ids are plain positions and shift when the data changes; hasStableIds reports false to
		// match.
		return expandedListPosition;
	}

	@Override
	public View getChildView(int listPosition, final int expandedListPosition,
							 boolean isLastChild, View convertView, ViewGroup parent)
	{
		String expandedListText = (String) getChild(listPosition, expandedListPosition);
		if (convertView == null)
		{
			LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent, so layout parameters on the item's root element are not
			// applied.
			convertView = layoutInflater.inflate(R.layout.list_item, null);
		}
		TextView expandedListTextView = (TextView) convertView
				.findViewById(R.id.expandedListItem);

		expandedListTextView.setText(expandedListText);
		return convertView;
	}

	@Override
	public int getChildrenCount(int listPosition)
	{
		return this.childMap.get(this.groups.get(listPosition)).size();
	}

	@Override
	public Object getGroup(int listPosition)
	{
		return this.groups.get(listPosition);
	}

	@Override
	public int getGroupCount()
	{
		return this.groups.size();
	}

	@Override
	public long getGroupId(int listPosition)
	{
		return listPosition;
	}

	@Override
	public View getGroupView(int listPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		String listTitle = this.groups.get(listPosition);
		if (convertView == null)
		{
			LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.list_group, null);
		}
		TextView listTitleTextView = (TextView) convertView.findViewById(R.id.listTitle);
		// The title is set bold in code on every bind, whatever the layout declares.
		listTitleTextView.setTypeface(null, Typeface.BOLD);
		listTitleTextView.setText(listTitle);
		return convertView;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public boolean isChildSelectable(int listPosition, int expandedListPosition)
	{
		return true;
	}

}
