/*
 * Shows the name, album, artist, formatted duration, size and file path of one Music passed
 * through newInstance. The OK button, after dismissing, hands the same Music to a
 * DialogDeleteMusic; cancel only dismisses.
 */
package com.prisario.music.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisario.music.activity.base.BaseDialog;
import com.prisario.music.entity.Music;
import com.prisario.music.util.FormatUtil;

import music.mp3defaultplayermusic.R;

/**
 * 音乐详情显示
 */
public final class DialogMusicDetail extends BaseDialog implements View.OnClickListener {
    private Music music;

    public static DialogMusicDetail newInstance(Music music) {
        DialogMusicDetail dialog = new DialogMusicDetail();
        Bundle bundle = new Bundle();
        bundle.putSerializable("music", music);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every setText below reads from music, so the dialog has to be created through
        // newInstance for the arguments to exist.
        if (getArguments() != null) {
            this.music = (Music) getArguments().getSerializable("music");
        }
        View rootView = inflater.inflate(R.layout.dialog_music_detail, null);
        ((TextView) rootView.findViewById(R.id.tv_music_detail_name)).setText(music.getName());
        ((TextView) rootView.findViewById(R.id.tv_music_detail_album)).setText(music.getAlbum());
        ((TextView) rootView.findViewById(R.id.tv_music_detail_artist)).setText(music.getArtist());
        ((TextView) rootView.findViewById(R.id.tv_music_detail_duration)).setText(FormatUtil.formatDuration(music.getDuration()));
        ((TextView) rootView.findViewById(R.id.tv_music_detail_size)).setText(FormatUtil.formatSize(music.getSize()));
        ((TextView) rootView.findViewById(R.id.tv_music_detail_path)).setText(music.getPath());
        rootView.findViewById(R.id.dialog_button_ok).setOnClickListener(this);
        rootView.findViewById(R.id.dialog_button_cancel).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (view.getId() == R.id.dialog_button_ok) {
            // The delete dialog gets the Music under the same "music" key and is shown through the
            // parent fragment's child manager, so it is hosted by that parent rather than by this
            // dialog, which is being dismissed.
            DialogDeleteMusic dialog = new DialogDeleteMusic();
            Bundle bundle = new Bundle();
            bundle.putSerializable("music", music);
            dialog.setArguments(bundle);
            dialog.show(getParentFragment().getChildFragmentManager(), null);
        }
    }
}
