/*
 * Lets the user add either one Music or a whole MusicSet into a chosen playlist. onCreateView
 * lists every set from MusicLibrary plus a trailing "create playlist" row. Tapping a set adds to
 * it, while tapping the trailing row opens DialogNewPlayList as a child, which on success calls
 * back onPlayListChanged with the new set's id. The musicSets field and itemNames share their
 * order, so any position before the last row is also an index into musicSets.
 */
package com.prisario.music.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prisario.music.activity.MusicPlayActivity;
import com.prisario.music.activity.base.BaseDialog;
import com.prisario.music.activity.base.MyApplication;
import com.prisario.music.entity.Music;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.library.MusicLibrary;
import com.prisario.music.model.player.MusicPlayer;
import com.prisario.music.service.MusicPlayService;

import java.util.ArrayList;

import music.mp3defaultplayermusic.R;

/**
 * 播放列表添加
 */
public final class DialogMusicAdd extends BaseDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Each factory fills only one of these, so usually one is non-null; if both were set, music
     * wins in both add paths.
     */
    private Music music;
    private MusicSet set;

    /**
     * 播放列表添加页面
     */
    private ArrayAdapter<String> adapter;
    /**
     * 所有播放列表名称列表
     */
    private ArrayList<String> itemNames = new ArrayList<>();
    private MusicPlayer player;
    private ArrayList<MusicSet> musicSets;

    public static DialogMusicAdd newInstanceWithMusic(Music music) {
        DialogMusicAdd dialog = new DialogMusicAdd();
        Bundle bundle = new Bundle();
        bundle.putSerializable("music", music);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static DialogMusicAdd newInstanceWithSet(MusicSet set) {
        DialogMusicAdd dialog = new DialogMusicAdd();
        Bundle bundle = new Bundle();
        bundle.putSerializable("set", set);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            this.music = (Music) getArguments().getSerializable("music");
            this.set = (MusicSet) getArguments().getSerializable("set");
        }
        player = ((MyApplication) activity.getApplication()).playerService.getPlayer();

        View rootView = inflater.inflate(R.layout.dialog_music_add, null);
        ListView listView = (ListView) rootView.findViewById(R.id.music_add_listview);
        // Must stay aligned with itemNames: row i shows musicSets.get(i), and the create row is
        // appended last, at index musicSets.size().
        musicSets = MusicLibrary.getInstance().getMusicSets(true);// 获取所有播放列表
        // Cleared first because the list is a field and onCreateView can run again on the same
        // instance, which would otherwise repeat the names.
        itemNames.clear();
        for (MusicSet musicSet : musicSets) {
            itemNames.add(musicSet.getName());
        }
        itemNames.add(getString(R.string.create_playlist));

        adapter = new ArrayAdapter<>(activity, R.layout.dialog_music_add_item, itemNames);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);// 播放列表列表项点击监听器
        return rootView;
    }

    /**
     * Reached from the child DialogNewPlayList once a set exists; the dialog is dismissed, then
     * the pending item is added to a MusicSet built from that id. A false result from the library
     * picks the "already contains" toast.
     */
    public void onPlayListChanged(int setId) {
        Log.i("DialogMusicAdd", "onPlayListChanged: setId = " + setId);
        dismiss();
        boolean added = false;
        if (music != null) {
            added = MusicLibrary.getInstance().addMusicToSet(music.getId(), setId);
        } else if (set != null) {
            added = MusicLibrary.getInstance().addSetToSet(set, new MusicSet(setId));
        }
        showToast(added ? R.string.set_fav_tips : R.string.list_contains_music);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With 3 sets, itemNames has 4 rows and position 3 is the create row; this dialog stays
        // open so the child can report back to it.
        if (position == itemNames.size() - 1) {
            // Shown in this dialog's child manager so that the new dialog's getParentFragment() is
            // this instance.
            DialogNewPlayList.newInstance(null).show(getChildFragmentManager(), null);
            return;
        }
        dismiss();
        boolean add = false;
        if (music != null) {
            add = MusicLibrary.getInstance().addMusicToSet(music.getId(), musicSets.get(position).getId());
        } else if (set != null) {
            add = MusicLibrary.getInstance().addSetToSet(set, musicSets.get(position));
        }
        // When the target set is the current play list, its selection flag is cleared and the play
        // service is told to update its queue.
        if (getCurrentPlayList().getId() == musicSets.get(position).getId()) {
            getCurrentPlayList().setSelected(false);
            MusicPlayService.sendAction(activity, MusicPlayService.ACTION_UPDATE_QUEUE);
        }
        if (musicSets.get(position).getId() == 1) {// 收藏播放列表
            if (activity instanceof MusicPlayActivity) {
                ((MusicPlayActivity) activity).refreshPlayList();
            }
        }
        showToast(add ? R.string.set_fav_tips : R.string.list_contains_music);
    }
}
