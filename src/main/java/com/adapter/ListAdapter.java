/*
 * Turns two parallel inputs into list rows: a list of labels and an array of drawable resource
 * ids, where row i shows icons[i] in the image view and names[i] in the text view. The row count
 * comes from names alone, so icons needs at least as many entries.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvavel.pedia.R;

import java.util.ArrayList;

/**
 * Rows of list_view_item: names[i] beside icons[i].
 */
public class ListAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final ArrayList<String> names;
	private final int[] icons;

	public ListAdapter(Context context, ArrayList<String> names, int[] icons) {
		this.inflater = LayoutInflater.from(context);
		this.names = names;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so ids follow row order rather than row content.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a null convertView is inflated; a recycled row is reused, and both views are
		// rebound on every call so no old icon or label is left behind.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.list_view_item, parent, false);
		((ImageView) convertView.findViewById(R.id.image)).setImageResource(icons[position]);
		((TextView) convertView.findViewById(R.id.text)).setText(names.get(position));
		return convertView;
	}
}
