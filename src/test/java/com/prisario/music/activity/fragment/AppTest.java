/*
 * Drives the app under Robolectric. Songs are put into the shadow media store, the service is set
 * up directly, and screens are opened and tapped before the library, player and views are checked.
 * Intents a screen sends to the service are only recorded, so tests hand the last one to
 * onStartCommand themselves. Time moves only when the main looper is idled, which runs the
 * player's progress loop, the sleep timer and song completions. Each song is one minute long, so
 * idling past 60000 ms ends the current song.
 */
package com.prisario.music.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.prisario.music.activity.MainActivity;
import com.prisario.music.activity.MusicPlayActivity;
import com.prisario.music.activity.SkinActivity;
import com.prisario.music.activity.WelcomeActivity;
import com.prisario.music.activity.WidgetSelectActivity;
import com.prisario.music.dialog.DialogMusicAdd;
import com.prisario.music.entity.Music;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.library.MusicLibrary;
import com.prisario.music.model.player.MusicPlayer;
import com.prisario.music.model.skin.SkinManager;
import com.prisario.music.service.MusicPlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import music.mp3defaultplayermusic.R;

/** Each feature through the app's own screens, with the host's part (songs, the service, commands) done here. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * The fields are rebuilt for each test. Songs go into the media store before the service
	 * starts, so the player's first queue already holds A, B and C.
	 */
	List<Music> songs = add("A", "B", "C");
	MusicPlayService service = startService();
	MusicPlayer player = service.getPlayer();
	MusicLibrary library = MusicLibrary.getInstance();
	MusicPlayActivity activity;

	/** Puts songs into the media store, each one minute long, and returns the library's songs. */
	static ArrayList<Music> add(String... titles) {
		for (String title : titles) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Audio.Media.TITLE, title);
			values.put(MediaStore.Audio.Media.DURATION, 60000);
			values.put(MediaStore.Audio.Media.DISPLAY_NAME, title + ".mp3");
			values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
			RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
		}
		ArrayList<Music> musics = MusicLibrary.getInstance().getAllMusic();
		for (Music music : musics) {
			// ShadowMediaPlayer only prepares sources it knows; MediaInfo(60000, 0) gives a
			// one-minute song with no preparation delay.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
		}
		return musics;
	}

	static MusicPlayService startService() {
		return Robolectric.setupService(MusicPlayService.class);
	}

	/** Delivers the last command a screen sent to the service, as Android would. */
	void deliverCommand() {
		// Robolectric records started services without running them, so the newest intent is
		// handed to the service by hand.
		List<Intent> started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
		service.onStartCommand(started.get(started.size() - 1), 0, 1);
	}

	boolean isPlaying() throws Exception {
		// MusicPlayer has no public playing check, so its private MediaPlayer is read by
		// reflection.
		Field field = MusicPlayer.class.getDeclaredField("mediaPlayer");
		field.setAccessible(true);
		return ((MediaPlayer) field.get(player)).isPlaying();
	}

	static void idle(long ms) {
		// Moves the main looper's clock forward, running every handler post due by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup runs create, start and resume, so the views exist.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void click(View view) {
		view.performClick();
		// Runs what the click posted to the main looper.
		idle(0);
	}

	/** Types a name into the latest dialog and presses OK. */
	static Dialog name(String name) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.new_playlist_edittext)).setText(name);
		click(dialog.findViewById(R.id.dialog_button_ok));
		return dialog;
	}

	@Test
	public void launcherOpensMainScreenWithPlaylists() {
		library.createMusicSet("Road");
		// The welcome screen only forwards; the intent it starts is then used to open the main
		// screen.
		Activity welcome = open(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		ListView lists = (ListView) open(MainActivity.class, next).findViewById(R.id.playlist_list);
		assertEquals("[Road]", Arrays.toString(new Object[] { lists.getItemAtPosition(0) }));
		// Only the created list is a row here.
		assertEquals(1, lists.getCount());
	}

	@Test
	public void playlistsAreCreatedRenamedAndDeleted() {
		MainActivity main = open(MainActivity.class, null);
		ListView lists = (ListView) main.findViewById(R.id.playlist_list);
		click(main.findViewById(R.id.playlist_create));
		// A new name closes the dialog; the same name again keeps it open with a toast, and so
		// does a blank name.
		assertFalse(name("Road").isShowing());
		click(main.findViewById(R.id.playlist_create));
		assertTrue(name("Road").isShowing());
		assertEquals("A playlist of that name exists", ShadowToast.getTextOfLatestToast());
		assertTrue(name(" ").isShowing());
		assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
		AdapterView.OnItemLongClickListener longClick = lists.getOnItemLongClickListener();
		// A long press on row 0 opens the list's operations dialog; its view is unused, so null is
		// passed.
		longClick.onItemLongClick(lists, null, 0, 0);
		idle(0);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.playlist_opration_rename));
		name("Trip");
		assertEquals("Trip", lists.getItemAtPosition(0).toString());
		longClick.onItemLongClick(lists, null, 0, 0);
		idle(0);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.playlist_opration_delete));
		assertEquals(0, lists.getCount());
		// With true, getMusicSets also lists Favourites, which the delete leaves in place.
		assertEquals("[Favourites]", library.getMusicSets(true).toString());
	}

	@Test
	public void songsAreAddedToAPlaylist() throws Exception {
		MusicSet road = library.createMusicSet("Road");
		MainActivity main = open(MainActivity.class, null);
		((ListView) main.findViewById(R.id.playlist_list)).performItemClick(null, 0, 0);
		idle(0);
		// Tapping a playlist switches the main screen to picking songs for it.
		assertEquals("Add to Road", text(main, R.id.main_info_title));
		ListView rows = (ListView) main.findViewById(R.id.music_list);
		rows.getAdapter().getView(0, null, rows).performClick();
		rows.getAdapter().getView(2, null, rows).performClick();
		click(main.findViewById(R.id.main_info_save));
		Dialog progress = ShadowDialog.getLatestDialog();
		// Saving finishes only after the loop has slept and idled for up to 100 × 20 ms waiting
		// for the progress dialog to close.
		for (int i = 0; i < 100 && progress.isShowing(); i++) {
			Thread.sleep(20);
			idle(0);
		}
		assertFalse(progress.isShowing());
		assertEquals(Arrays.asList(songs.get(0), songs.get(2)), library.getMusicsInSet(road));
		((CheckBox) main.findViewById(R.id.main_info_checkbox)).setChecked(true);
		View row = rows.getAdapter().getView(1, null, rows);
		assertTrue(((CheckBox) row.findViewById(R.id.add_tolist_item_checkbox)).isChecked());
		// Back leaves picking mode and shows the search bar and list again.
		main.onBackPressed();
		idle(0);
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_title_search_layout).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.main_add_music).getVisibility());
		assertEquals(1, ((ListView) main.findViewById(R.id.playlist_list)).getCount());
	}

	/** Taps row `row` of the shortcut screen's list. */
	static void choose(WidgetSelectActivity widget, int row) {
		((ListFragment) widget.getSupportFragmentManager().findFragmentById(R.id.widget_select_type_fragment))
				.getListView().performItemClick(null, row, 0);
		idle(0);
	}

	@Test
	public void shortcutsPlayTheirPlaylistOrSong() {
		MusicSet road = library.createMusicSet("Road");
		library.addMusicToSet(songs.get(1).getId(), road.getId());
		// Pass 0 makes a shortcut to a song (row 2, C), and pass 1 makes one to a playlist (row 1,
		// Road).
		for (int kind = 0; kind < 2; kind++) {
			WidgetSelectActivity widget = open(WidgetSelectActivity.class, null);
			choose(widget, kind);
			choose(widget, kind == 0 ? 2 : 1);
			List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
			// The shortcut is installed by broadcast; the last broadcast is this pass's.
			Intent install = broadcasts.get(broadcasts.size() - 1);
			assertEquals(kind == 0 ? "C" : "Road", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
			Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
			assertEquals(WelcomeActivity.class.getName(), shortcut.getComponent().getClassName());
			// Opening the shortcut sends a command, which deliverCommand then runs.
			open(WelcomeActivity.class, shortcut);
			deliverCommand();
			// A song shortcut queues all songs with that song current; a playlist shortcut queues
			// the list, whose only song is B.
			assertEquals(kind == 0 ? new MusicSet(0) : road, player.getCurrentSet());
			assertEquals(songs.get(kind == 0 ? 2 : 1), player.getCurrentMusic());
		}
	}

	/** Picks a row of the sleep dialog (a child of its container), sets the custom minutes, presses OK. */
	void sleep(MainActivity main, int child, String custom) {
		// The dialog opens from the parent of the state label.
		click((View) main.findViewById(R.id.sleep_time_state).getParent());
		Dialog dialog = ShadowDialog.getLatestDialog();
		ViewGroup rows = (ViewGroup) dialog.findViewById(R.id.sleep_item_container);
		rows.getChildAt(child).findViewById(R.id.sleep_item_checkbox).performClick();
		((TextView) dialog.findViewById(R.id.sleep_item_edittext)).setText(custom);
		click(dialog.findViewById(R.id.dialog_button_ok));
		deliverCommand();
	}

	@Test
	public void sleepTimerStopsPlayback() throws Exception {
		player.playSet(new MusicSet(0));
		MainActivity main = open(MainActivity.class, null);
		// Child 2 is the 20-minute choice, with no custom minutes.
		sleep(main, 2, "");
		assertEquals("20 min", text(main, R.id.sleep_time_state));
		// The player keeps moving through the one-minute songs until the timer fires at 20
		// minutes.
		idle(19 * 60000);
		assertTrue(isPlaying());
		idle(60000);
		assertFalse(isPlaying());
		player.playSet(new MusicSet(0));
		sleep(main, 10, "");
		assertEquals("10 min", text(main, R.id.sleep_time_state));
		// Choosing Off sends 0, which only cancels the 10-minute stop, so playback outlives 30
		// minutes.
		sleep(main, 12, "");
		assertEquals("Off", text(main, R.id.sleep_time_state));
		idle(30 * 60000);
		assertTrue(isPlaying());
	}

	/** "More", then the gallery answers with an image. */
	static void pick(SkinActivity skins, Uri image) {
		skins.handleMoreClicked(null);
		// -1 is Activity.RESULT_OK; the result answers the gallery intent the screen has just
		// started.
		shadowOf(skins).receiveResult(shadowOf(skins).getNextStartedActivityForResult().intent, -1, new Intent().setData(image));
	}

	@Test
	public void skinsAreAppliedAddedAndDeleted() {
		SkinActivity skins = open(SkinActivity.class, null);
		AdapterView<?> grid = (AdapterView<?>) skins.findViewById(R.id.grid_skin_view);
		// Tapping cell 1 stores the second built-in image as the background, in id&&path form.
		grid.performItemClick(null, 1, 1);
		assertEquals("1&&skin/res/bg_002.jpg", android.preference.PreferenceManager
				.getDefaultSharedPreferences(skins).getString("background", null));
		View cell = grid.getAdapter().getView(1, null, grid);
		assertEquals(View.VISIBLE, cell.findViewById(R.id.skin_item_current).getVisibility());
		// The main screen now has a window background from the applied skin.
		assertTrue(open(MainActivity.class, null).getWindow().getDecorView().getBackground() != null);
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "sea.jpg");
		Uri image = skins.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		pick(skins, image);
		// The picked image joins the three built-ins and takes id 3, one past their last id.
		assertEquals(4, grid.getCount());
		assertEquals(3, SkinManager.getUserSkins(skins).get(0).id);
		// Menu item 1 on cell 3 deletes the user skin, which also empties the stored list.
		skins.onContextItemSelected(new RoboMenuItem(1) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, 3, 3);
			}
		});
		assertEquals(3, grid.getCount());
		assertTrue(SkinManager.getUserSkins(skins).isEmpty());
		// For an image id with no media-store row, the screen answers with a toast.
		pick(skins, Uri.parse("content://media/external/images/media/99"));
		assertEquals("The picked image has no file", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listRules() {
		MusicSet road = library.createMusicSet("Road");
		assertTrue(library.addMusicToSet(songs.get(0).getId(), road.getId()));
		// Adding a song already in the list returns false.
		assertFalse(library.addMusicToSet(songs.get(0).getId(), road.getId()));
		library.addMusicToSet(songs.get(1).getId(), 1);
		library.addMusicToSet(songs.get(0).getId(), 1);
		// Copying set 1 adds those of its songs not yet in Road; a second copy adds nothing and
		// returns false.
		assertTrue(library.addSetToSet(new MusicSet(1), road));
		assertFalse(library.addSetToSet(new MusicSet(1), road));
		// Road now holds A and B once each.
		assertEquals(songs.subList(0, 2), library.getMusicsInSet(road));
		road.setName("Trip");
		library.updateMusicSet(road);
		assertEquals("[Favourites, Trip]", library.getMusicSets(true).toString());
		library.deleteMusicSet(road);
		// Without the flag only user lists are returned, and none is left.
		assertEquals("[]", library.getMusicSets(false).toString());
		// A deleted list's songs are gone too.
		assertTrue(library.getMusicsInSet(road).isEmpty());
		library.deleteMusic(songs.get(1));
		// Deleting a song removes it from every list and from the library.
		assertEquals(Arrays.asList(songs.get(0)), library.getMusicsInSet(new MusicSet(1)));
		assertEquals(Arrays.asList(songs.get(0), songs.get(2)), library.getAllMusic());
	}

	@Test
	public void playerPlaysSetNextSongAndReloads() throws Exception {
		// The constructor queues all songs with A current but does not play.
		assertEquals(songs.get(0), player.getCurrentMusic());
		assertFalse(isPlaying());
		MusicSet road = library.createMusicSet("Road");
		// Road holds C then A, so playing it starts with C.
		library.addMusicToSet(songs.get(2).getId(), road.getId());
		library.addMusicToSet(songs.get(0).getId(), road.getId());
		service.onStartCommand(new Intent(MusicPlayService.ACTION_PLAY_SET).putExtra("value", road.getId()), 0, 1);
		assertEquals(songs.get(2), player.getCurrentMusic());
		assertTrue(isPlaying());
		// 60500 ms passes C's minute; onCompletion moves to index 1, which is A, as shuffle is off
		// by default.
		idle(60500);
		assertEquals(songs.get(0), player.getCurrentMusic());
		library.removeMusicFromSet(songs.get(2), road);
		// The raw string equals ACTION_UPDATE_QUEUE; A is still queued, so the reload keeps it
		// current and playing.
		MusicPlayService.sendAction(service, "opraton_action_update_music_queue");
		deliverCommand();
		assertEquals(Arrays.asList(songs.get(0)), player.getPlayList());
		assertEquals(songs.get(0), player.getCurrentMusic());
		assertTrue(isPlaying());
	}

	Music shownSong(ViewPager pager) {
		// The page's song as the pager adapter holds it.
		return (Music) ((MusicPagerAdapter) pager.getAdapter()).musicList.get(pager.getCurrentItem());
	}

	@Test
	public void pagesLyricsSwipeToggleShuffleAndEqualizer() throws Exception {
		// A lyric file in B's folder, picked later from the lyric search dialog.
		File lrc = new File(new File(songs.get(1).getPath()).getParentFile(), "b live.lrc");
		lrc.getParentFile().mkdirs();
		try (FileWriter writer = new FileWriter(lrc)) {
			// The tags give la at 1000 and 3000 ms and lo at 2000 ms.
			writer.write("[00:01.00][00:03.00]la\n[00:02.00]lo\n");
		}
		player.playSet(new MusicSet(0));
		activity = open(MusicPlayActivity.class, null);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.music_play_pager);
		TextView title = (TextView) activity.findViewById(R.id.music_play_title);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("A", title.getText().toString());
		pager.setCurrentItem(2);
		pager.setCurrentItem(0);
		pager.setCurrentItem(1);
		// Swiping to page 1 switches playback to B.
		assertEquals(songs.get(1), player.getCurrentMusic());
		assertEquals("B", title.getText().toString());
		activity.findViewById(R.id.music_play_lrc_search).performClick();
		idle(0);
		pick(ShadowDialog.getLatestDialog(), 0);
		// The last progress report within 2500 ms falls between 2000 and 3000, whose floor entry
		// is lo.
		idle(2500);
		TextView lyrics = (TextView) pager.findViewById(1).findViewById(R.id.music_play_lrc);
		assertEquals("lo", lyrics.getText().toString());
		// Turning lyrics off hides both the lyric line and the search button.
		activity.findViewById(R.id.music_play_lrc_show).performClick();
		assertEquals(View.GONE, lyrics.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.music_play_lrc_search).getVisibility());
		activity.findViewById(R.id.music_play_shuffle).performClick();
		// Turning shuffle on does not change the shown page.
		assertEquals(songs.get(1), shownSong(pager));
		pager.setCurrentItem(2);
		library.deleteMusic((Music) ((MusicPagerAdapter) pager.getAdapter()).musicList.get(0));
		// After the first page's song is deleted and the queue reloaded, the pager still shows the
		// player's current song.
		player.reloadPlayList();
		assertEquals(player.getCurrentMusic(), shownSong(pager));
		for (Music music : player.getPlayList()) {
			library.deleteMusic(music);
		}
		player.reloadPlayList();
		// With every song gone, the reload sends an empty list and the pager has no pages.
		assertEquals(0, pager.getAdapter().getCount());
		activity.findViewById(R.id.music_play_equalizer).performClick();
		Intent panel = shadowOf(activity).getNextStartedActivity();
		assertEquals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL, panel.getAction());
		// The equalizer panel is asked for the player's own audio session.
		assertEquals(player.getAudioSessionId(), panel.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, -1));
	}

	/** Opens a row of the "more" popup and returns the dialog it shows. */
	Dialog more(int row) {
		activity.findViewById(R.id.music_play_more).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
		idle(0);
		return ShadowDialog.getLatestDialog();
	}

	static void pick(Dialog dialog, int position) {
		// The same helper serves the add-to-list dialog and the lyric search dialog, whichever
		// list the dialog has.
		ListView list = (ListView) dialog.findViewById(dialog.findViewById(R.id.music_add_listview) != null
				? R.id.music_add_listview : R.id.lrc_search_listview);
		// Negative positions count from the end: -1 with three rows taps row 2.
		list.performItemClick(null, position < 0 ? list.getCount() + position : position, 0);
		idle(0);
	}

	@Test
	public void moreTools() {
		activity = open(MusicPlayActivity.class, null);
		Music a = songs.get(0);
		pick(more(R.id.spinner_add_list), 0);
		// Row 0 of the add dialog takes the current song A; a second try is refused with a toast.
		assertEquals("Added to the list", ShadowToast.getTextOfLatestToast());
		pick(more(R.id.spinner_add_list), 0);
		assertEquals("The list already holds it", ShadowToast.getTextOfLatestToast());
		// The last row creates a new list, named in the following dialog, which gets A.
		pick(more(R.id.spinner_add_list), -1);
		name("Road");
		MusicSet road = library.getMusicSets(false).get(0);
		assertEquals(Arrays.asList(a), library.getMusicsInSet(road));

		Dialog detail = more(R.id.spinner_music_info);
		assertEquals("A.mp3", ((TextView) detail.findViewById(R.id.tv_music_detail_name)).getText().toString());
		// The one-minute song shows as 1:00.
		assertEquals("1:00", ((TextView) detail.findViewById(R.id.tv_music_detail_duration)).getText().toString());

		more(R.id.spinner_music_share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// Sharing opens a chooser wrapping a send intent with the song's file URI.
		assertEquals(Uri.fromFile(new File(a.getPath())), send.getParcelableExtra(Intent.EXTRA_STREAM));

		library.addMusicToSet(songs.get(2).getId(), 1);
		player.playSet(new MusicSet(1));
		// Deleting A here removes it from set 1 only: the pager keeps C alone while the library
		// still has three songs.
		more(R.id.spinner_music_delete).findViewById(R.id.dialog_button_ok).performClick();
		deliverCommand();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.music_play_pager);
		assertEquals(1, pager.getAdapter().getCount());
		assertEquals(songs.get(2), shownSong(pager));
		assertEquals(3, library.getAllMusic().size());

		MusicSet trip = library.createMusicSet("Trip");
		DialogMusicAdd.newInstanceWithSet(new MusicSet(1)).show(activity.getSupportFragmentManager(), null);
		idle(0);
		// Picking row 2 copies set 1's songs, now only C, into Trip.
		pick(ShadowDialog.getLatestDialog(), 2);
		assertEquals(Arrays.asList(songs.get(2)), library.getMusicsInSet(trip));
	}
}
