/*
 * Confirms deleting a song. The set passed in decides what is deleted: with no set, or set 0 (all
 * songs), the song itself is deleted, and with any other set it is only dropped from that list.
 * Both buttons dismiss the dialog. Only OK changes the library and then sends the player service
 * the update-queue action.
 */
package com.prisario.music.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisario.music.activity.base.BaseDialog;
import com.prisario.music.entity.Music;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.library.MusicLibrary;
import com.prisario.music.service.MusicPlayService;

import music.mp3defaultplayermusic.R;

public final class DialogDeleteMusic extends BaseDialog implements View.OnClickListener {
    private Music music;
    private MusicSet set;

    public static DialogDeleteMusic newInstance(MusicSet set, Music music) {
        DialogDeleteMusic dialog = new DialogDeleteMusic();
        Bundle bundle = new Bundle();
        bundle.putSerializable("set", set);
        bundle.putSerializable("music", music);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        music = (Music) getArguments().getSerializable("music");
        set = (MusicSet) getArguments().getSerializable("set");
        View view = inflater.inflate(R.layout.dialog_delete_music, null);
        ((TextView) view.findViewById(R.id.delete_music_message))
                .setText(getString(isWholeSong() ? R.string.delete_music : R.string.delete_from_list, music.getTitle()));
        view.findViewById(R.id.dialog_button_ok).setOnClickListener(this);
        view.findViewById(R.id.dialog_button_cancel).setOnClickListener(this);
        return view;
    }

    private boolean isWholeSong() {
        // Set 0 is the all-songs view and has no membership rows, so removing a song from it means
        // deleting the song.
        return set == null || set.getId() == 0;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first for both buttons, so cancel needs no branch of its own.
        dismiss();
        if (view.getId() == R.id.dialog_button_ok) {
            if (isWholeSong()) {
                MusicLibrary.getInstance().deleteMusic(music);
            } else {
                MusicLibrary.getInstance().removeMusicFromSet(music, set);
            }
            // Sent after the library change, so the service acts on the library as it now stands.
            MusicPlayService.sendAction(activity, MusicPlayService.ACTION_UPDATE_QUEUE);
        }
    }
}
