/*
 * Binds search results to song_row views showing title, duration and site, and wires two buttons
 * on each row. Play streams the song's link through the MediaPlayer kept in Search's static field.
 * Download queues the song's download URL with the system DownloadManager. getItem returns the
 * title string, not the Songs_Data.
 */
package com.solvovel.yousounddownloader;

import android.app.DownloadManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class SongsAdapter extends BaseAdapter {
    private final ArrayList<Songs_Data> songs;
    private final Context context;
    public SongsAdapter(ArrayList<Songs_Data> songs, Context context) {
        this.songs = songs;
        this.context = context;
    }
    @Override
    public int getCount() {
        return songs.size();
    }
    @Override
    public Object getItem(int position) {
        return songs.get(position).title;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused. Its texts and listeners are all set again below, so it shows
        // and plays this position's song.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.song_row, parent, false);
        }
        final Songs_Data song = songs.get(position);
        ((TextView) view.findViewById(R.id.song_title)).setText(song.title);
        ((TextView) view.findViewById(R.id.song_duration)).setText(song.duration);
        ((TextView) view.findViewById(R.id.song_site)).setText(song.sitename);
        view.findViewById(R.id.song_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // reset returns the player to the idle state, so setDataSource is allowed even
                    // while another song is playing or preparing.
                    Search.mediaPlayer.reset();
                    Search.mediaPlayer.setDataSource(song.link);
                    // prepareAsync returns before the stream is ready, so playback starts from
                    // this callback.
                    Search.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                        }
                    });
                    Search.mediaPlayer.prepareAsync();
                } catch (Exception ex) {
                    // A failure from setDataSource or prepareAsync shows its message in a long
                    // toast.
                    Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
        view.findViewById(R.id.song_download).setOnClickListener(new View.OnClickListener() {
            // Saves to the public Music directory as the title plus .mp3, e.g. title Desert Wind
            // gives Desert Wind.mp3.
            @Override
            public void onClick(View v) {
                ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(new DownloadManager.Request(
                        Uri.parse(song.download)).setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC, song.title + ".mp3"));
            }
        });
        return view;
    }
}
