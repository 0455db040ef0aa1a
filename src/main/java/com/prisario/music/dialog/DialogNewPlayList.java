/*
 * Creates a new playlist, or renames one when a MusicSet is passed to newInstance. OK trims the
 * typed name and rejects it if it is empty or equal to an existing set name. It then updates or
 * creates the set through MusicLibrary and reports the set id to whichever fragment hosts this
 * dialog. The host is found through getParentFragment(), so callers show it in their own child
 * fragment manager.
 */
package com.prisario.music.dialog;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prisario.music.activity.base.BaseDialog;
import com.prisario.music.activity.fragment.PlayListFragment;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.library.MusicLibrary;

import java.util.List;

import music.mp3defaultplayermusic.R;

public final class DialogNewPlayList extends BaseDialog implements View.OnClickListener {
    private MusicSet playList;
    private EditText input;

    /**
     * With null, no arguments are stored, which leaves playList null in onCreateView and puts the
     * dialog in create mode.
     */
    public static DialogNewPlayList newInstance(MusicSet set) {
        DialogNewPlayList dialog = new DialogNewPlayList();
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
        View view = inflater.inflate(R.layout.dialog_new_playlist, null);
        view.findViewById(R.id.dialog_button_ok).setOnClickListener(this);
        view.findViewById(R.id.dialog_button_cancel).setOnClickListener(this);
        input = (EditText) view.findViewById(R.id.new_playlist_edittext);
        // Rename mode: the title switches to the rename string and the cursor goes after the
        // current name, so a 5-letter name puts it at index 5.
        if (playList != null) {
            ((TextView) view.findViewById(R.id.new_playlist_title)).setText(R.string.list_rename);
            input.setText(playList.getName());
            input.setSelection(playList.getName().length());
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.dialog_button_cancel:
            dismiss();
            break;
        case R.id.dialog_button_ok:
            // Trimmed, so "  " counts as empty and " Rock " is checked and stored as "Rock".
            String name = input.getText().toString().trim();
            if (name.isEmpty()) {
                Toast.makeText(activity, R.string.equize_edit_input_error, Toast.LENGTH_SHORT).show();
                return;
            }
            List<MusicSet> musicSets = MusicLibrary.getInstance().getMusicSets(false);
            boolean contains = false;
            // The match is exact and case-sensitive on the trimmed name, against the sets returned
            // by getMusicSets(false).
            for (int i = 0; i < musicSets.size(); i++) {
                if (musicSets.get(i).getName().equals(name)) {
                    contains = true;
                    break;
                }
            }
            if (contains) {
                Toast.makeText(activity, R.string.create_playlist_failed, Toast.LENGTH_SHORT).show();
                return;
            }

            // playList is reassigned in create mode, so after this branch it holds the set whose
            // id is reported below.
            if (playList != null) {
                playList.setName(name);
                MusicLibrary.getInstance().updateMusicSet(playList);
            } else {
                playList = MusicLibrary.getInstance().createMusicSet(name);
            }
            Log.i("DialogNewPlayList", "createlist: set = " + playList.toString());
            // A DialogMusicAdd parent adds its pending item into the set, and a PlayListFragment
            // refreshes; a DialogPlayListOperation parent needs nothing.
            Fragment dialog = getParentFragment();
            if (dialog instanceof DialogMusicAdd) {
                ((DialogMusicAdd) dialog).onPlayListChanged(playList.getId());
            } else if (dialog instanceof DialogPlayListOperation) {
                // 无需处理
            } else if (dialog instanceof PlayListFragment) {
                ((PlayListFragment) dialog).notifyPlayListChanged(playList.getId());
            }
            // Dismissed only after the callback; empty or duplicate names return early above and
            // keep the dialog open for another try.
            dismiss();
            break;
        }
    }
}
