/*
 * Shows a grid of skins, with the built-in skins first and then the user's skins, and records the
 * chosen skin in default shared preferences under "background". onCreate reads that value back to
 * tell the adapter which skin is current. Applying a skin writes the value and refreshes the
 * adapter. New skins come from the system image picker through onActivityResult, and the grid's
 * context menu either applies or removes a skin by its position.
 */
package com.prisario.music.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.prisario.music.activity.base.BaseActivity;
import com.prisario.music.adapter.SkinAdapter;
import com.prisario.music.model.skin.SkinItem;
import com.prisario.music.model.skin.SkinManager;

import java.util.ArrayList;

import music.mp3defaultplayermusic.R;

public class SkinActivity extends BaseActivity {

	private GridView gridView;
	private SkinManager skinManager;
	SkinAdapter adapter;

	/** 应用皮肤 */
	void applySkin(SkinItem item) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// The value is stored as id, then "&&", then path, for example id 3 and path "a.jpg" give
		// "3&&a.jpg"; onCreate splits on the same separator, so both places must keep this format.
		String style = item.id + "&&" + item.path;
		// commit() writes synchronously, so the new value is already stored when the adapter
		// redraws.
		preferences.edit().putString("background", style).commit();
		adapter.updateSkin(item);
		adapter.notifyDataSetChanged();
	}

	/** 返回按钮被点击 */
	public void handleBackClicked(View v) {
		onBackPressed();
	}

	/** 更多按钮被点击 */
	public void handleMoreClicked(View v) {
		// The pick result comes back to onActivityResult under request code 0.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		// 设置显示的数据类型
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Neither requestCode nor resultCode is checked, so any result that carries an intent is
		// treated as a picked image.
		if (data != null) {
			String path = SkinManager.getPathFromUri(getApplicationContext(), data.getData());
			if (path == null) {
				Toast.makeText(this, getString(R.string.skin_result_null), Toast.LENGTH_SHORT).show();
			} else {
				// The picked image becomes a new skin in the adapter and is applied straight away.
				SkinItem item = adapter.addSkin(path);
				applySkin(item);
			}
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int position = menuInfo.position;
		switch (item.getItemId()) {
		// Menu item id 0 applies the skin at the long-pressed position, and id 1 removes it.
		case 0:
			// 应用
			SkinItem skinItem = adapter.getSkin(position);
			applySkin(skinItem);
			break;
		case 1:
			// 删除
			adapter.removeSkin(position);
			break;
		default:
			break;
		}
		// The superclass is called for every item, including the two handled above.
		return super.onContextItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_skin);
		gridView = (GridView) findViewById(R.id.grid_skin_view);
		// Six columns are used in landscape and three in portrait.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			gridView.setNumColumns(6);
		} else {
			gridView.setNumColumns(3);
		}
		skinManager = new SkinManager();
		Context context = getApplicationContext();
		ArrayList<SkinItem> skins = new ArrayList<>();
		ArrayList<SkinItem> builtInSkins = SkinManager.getBuiltInSkins(context);
		ArrayList<SkinItem> userSkins = SkinManager.getUserSkins(context);
		// Null or empty lists are skipped, so a missing source just leaves those skins out.
		if (builtInSkins != null && !builtInSkins.isEmpty()) {
			skins.addAll(builtInSkins);
		}
		if (userSkins != null && !userSkins.isEmpty()) {
			skins.addAll(userSkins);
		}
		String style = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("background", "");
		// 当前选中的皮肤
		SkinItem currentSkin = new SkinItem();
		// With no saved value, the current skin is id 0 with the bundled image
		// "skin/res/bg_001.jpg".
		if (TextUtils.isEmpty(style)) {
			currentSkin.id = 0;
			currentSkin.path = "skin/res/bg_001.jpg";
		} else {
			// This expects the form written by applySkin: "3&&a.jpg" gives id 3 and path "a.jpg".
			String[] arr = style.split("&&");
			currentSkin.id = Integer.parseInt(arr[0]);
			currentSkin.path = arr[1];
		}
		adapter = new SkinAdapter(this, skins, skinManager, currentSkin);
		gridView.setAdapter(adapter);
		gridView.setFocusable(true);
		// Both listeners get this activity, so they can reach its adapter and applySkin.
		gridView.setOnItemClickListener(new SkinItemClickListener(this));
		gridView.setOnCreateContextMenuListener(new SkinContextMenuListener(this));
	}

}
