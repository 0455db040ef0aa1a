/*
 * Feeds the skin grid from a list the caller supplies and marks the applied skin. Adding or
 * removing a skin changes that list and then writes it back through the skin manager, so the grid
 * and the stored user skins stay in step. Positions index the same list the grid shows.
 */
package com.prisario.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prisario.music.model.skin.SkinItem;
import com.prisario.music.model.skin.SkinManager;

import java.util.ArrayList;

import music.mp3defaultplayermusic.R;

public class SkinAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<SkinItem> skins;
	private final SkinManager skinManager;
	private SkinItem current;

	public SkinAdapter(Context context, ArrayList<SkinItem> skins, SkinManager skinManager, SkinItem current) {
		this.context = context;
		this.skins = skins;
		this.skinManager = skinManager;
		this.current = current;
	}

	@Override
	public int getCount() {
		return skins.size();
	}

	@Override
	public Object getItem(int position) {
		return skins.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.skin_grid_item, parent, false);
		SkinItem item = skins.get(position);
		((ImageView) view.findViewById(R.id.skin_item_image)).setImageDrawable(skinManager.loadSkin(context, item.path));
		// Compared by id, so any item with the applied skin's id is marked, even if it is a
		// different object.
		view.findViewById(R.id.skin_item_current).setVisibility(item.id == current.id ? View.VISIBLE : View.GONE);
		return view;
	}

	public void updateSkin(SkinItem item) {
		// Only stores the new skin. The grid has to be redrawn before the mark moves.
		current = item;
	}

	/** A new user skin with an id no other skin has, stored with the user skins. */
	public SkinItem addSkin(String path) {
		SkinItem item = new SkinItem();
		// The new id ends up greater than every existing id. For example, with ids 0, 1 and 4 in
		// the list it is at least 5.
		for (SkinItem skin : skins) {
			item.id = Math.max(item.id, skin.id + 1);
		}
		item.path = path;
		// Added before saving so that the saved list includes it. Unlike removeSkin, this method
		// does not call notifyDataSetChanged.
		skins.add(item);
		skinManager.saveUserSkins(context, skins);
		return item;
	}

	public SkinItem getSkin(int position) {
		return skins.get(position);
	}

	public void removeSkin(int position) {
		skins.remove(position);
		skinManager.saveUserSkins(context, skins);
		notifyDataSetChanged();
	}
}
