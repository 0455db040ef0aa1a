/*
 * Finds lyrics in a song's folder and installs them. The keyword box starts with the song's title,
 * and a search runs at once and again on each button press. The files list and the adapter are
 * filled together, so a tapped position indexes both. Picking a file copies it over the song's
 * lyrics path and then reports a play-state change to the parent fragment. The dialog must be
 * shown through a BaseFragment's child fragment manager for that cast to succeed.
 */
package com.prisario.music.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.prisario.music.activity.base.BaseDialog;
import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.entity.Music;
import com.prisario.music.model.lrc.LrcLoader;
import com.prisario.music.model.player.MusicPlayer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import music.mp3defaultplayermusic.R;

/** The .lrc files in the song's folder named with a keyword; the picked one becomes its lyrics. */
public final class LrcSearchDialog extends BaseDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Music music;
    private EditText keywordEdit;
    private ArrayAdapter<String> adapter;
    private ArrayList<File> files = new ArrayList<>();

    public static LrcSearchDialog newInstance(Music music) {
        LrcSearchDialog dialog = new LrcSearchDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("music", music);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        music = (Music) getArguments().getSerializable("music");
        View view = inflater.inflate(R.layout.dialog_lrc_search, null);
        keywordEdit = (EditText) view.findViewById(R.id.lrc_search_edittext);
        keywordEdit.setText(music.getTitle());
        view.findViewById(R.id.lrc_search_button).setOnClickListener(this);
        adapter = new ArrayAdapter<>(activity, R.layout.dialog_music_add_item);
        ListView listView = (ListView) view.findViewById(R.id.lrc_search_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        search();
        return view;
    }

    /** Lists the matching .lrc files, the song's own lyrics left out. */
    private void search() {
        files.clear();
        adapter.clear();
        // Matching ignores case and spaces at the ends, and an empty keyword matches every .lrc
        // file. For example, the keyword "Love" matches "my love.LRC".
        String keyword = keywordEdit.getText().toString().trim().toLowerCase();
        // listFiles returns null when the folder cannot be listed, and that case is treated as an
        // empty folder.
        File[] list = new File(music.getPath()).getParentFile().listFiles();
        for (File file : list == null ? new File[0] : list) {
            String name = file.getName().toLowerCase();
            // The song's own lyrics file is excluded, so it can never be copied onto itself.
            if (name.endsWith(".lrc") && name.contains(keyword) && !file.getPath().equals(LrcLoader.getLrcPath(music))) {
                files.add(file);
                adapter.add(file.getName());
            }
        }
    }

    @Override
    public void onClick(View view) {
        search();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
        try {
            // REPLACE_EXISTING overwrites any lyrics the song already has. If the copy fails, the
            // error is logged and the page is still told to reload.
            Files.copy(files.get(position).toPath(), new File(LrcLoader.getLrcPath(music)).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Log.e("LrcSearchDialog", "cannot copy " + files.get(position), e);
        }
        // Any state but STATE_STOPPED makes the page reload the song's lyrics.
        ((BaseFragment) getParentFragment()).onPlayStateChanged(MusicPlayer.STATE_PLAYING);
    }
}
