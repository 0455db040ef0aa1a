/*
 * Offers rename and delete for one playlist. Rename hands the set to DialogNewPlayList; delete
 * removes it from MusicLibrary and tells the parent PlayListFragment which id changed.
 */
package com.prisario.music.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisario.music.activity.base.BaseDialog;
import com.prisario.music.activity.fragment.PlayListFragment;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.library.MusicLibrary;

import music.mp3defaultplayermusic.R;

public final class DialogPlayListOperation extends BaseDialog implements View.OnClickListener {
    private MusicSet playList;

    /**
     * Callers must pass a set: with null, no arguments are stored, playList stays null, and both
     * actions read it.
     */
    public static DialogPlayListOperation newInstance(MusicSet set) {
        DialogPlayListOperation dialog = new DialogPlayListOperation();
        if (set != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("set", set);
            dialog.setArguments(bundle);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            playList = (MusicSet) getArguments().getSerializable("set");
        }
        View view = inflater.inflate(R.layout.dialog_playlist_opration, null);
        View rename = view.findViewById(R.id.playlist_opration_rename);
        View delete = view.findViewById(R.id.playlist_opration_delete);
        rename.setOnClickListener(this);
        delete.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.playlist_opration_rename:
            dismiss();
            // Shown in the parent's child manager, so the rename dialog's parent is the fragment
            // hosting this one, not this dismissed dialog, and its callback goes there.
            DialogNewPlayList.newInstance(playList).show(getParentFragment().getChildFragmentManager(), null);
            break;
        case R.id.playlist_opration_delete:
            dismiss();
            // The cast below needs this dialog to be shown from a PlayListFragment's child
            // manager; the id is read from the local object after deletion.
            MusicLibrary.getInstance().deleteMusicSet(playList);
            ((PlayListFragment) getParentFragment()).notifyPlayListChanged(playList.getId());
            break;
        }
    }
}
