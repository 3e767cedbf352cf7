/*
 * Dialog that shows one video's details in a list header, with its playable files as rows below.
 * onCreate builds the list with the header, an empty PlaySimpleAdapter and a
 * VideoItemClickListener. showVideo stores a video and fills the header, and updateList pushes
 * files into the adapter, selects the first file row and starts a VideoListFocusPoster thread. As
 * a RequestCallback it receives server replies in onResponse: it shows a toast for errors,
 * dismisses on some of them, and refreshes the list for VOD_FILM_DATA replies.
 */
package com.media.RusTVMobile;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.media.RusTVMobile.adapters.PlaySimpleAdapter;
import com.media.RusTVMobile.base.Video;
import com.media.RusTVMobile.rest.ChannelGuide;
import com.media.RusTVMobile.rest.RequestCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class VideoFilesDialog extends AlertDialog implements RequestCallback {

    /**
     * Computed at class load by prepareChars then decrypt; onCreate passes the result to
     * getSystemService to get the inflater.
     */
    private static final String serviceName = decrypt(prepareChars(""));
    private Video video = null;
    private ListView videoList;
    private View headerView = null;
    private DisplayImageOptions imageOptions;
    private ChannelsActivity activity;
    private Context context = null;
    /**
     * Set to false by both constructors, showVideo and setVideo, and read through isLoading.
     */
    boolean loading = false;

    public VideoFilesDialog(Context context, ChannelsActivity activity, int theme)	{

        super(context, theme);
        this.context = context;
        this.activity = activity;
    }

    public VideoFilesDialog(Context context, ChannelsActivity activity, Video video)	{

        super(context);
        this.video = video;
        this.loading = false;
        this.context = context;
        this.activity = activity;
    }

    /**
     * Replies are handled in onResponse; onSuccess does nothing.
     */
    @Override
	public void onSuccess(ChannelGuide received) {
    }

    @Override
    public void onResponse(ChannelGuide received) {

        // A null reply only shows an internal-error toast.
        if (received == null)	{

            String msg = activity.getResources().getString(R.string.internal_error);
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
        }
        else	{

            int error = 0;

            // A non-empty error code shows the server's message, or a generic error text when the
            // message is empty; in that case error is set to 1.
            if (!received.getErrorCode().equals(""))	{

                String msg = received.getErrorMessage();

                if (msg.equals(""))	{

                    msg = activity.getResources().getString(R.string.error);
                    error = 1;
                }

                AppUtils.showToast(activity, msg, Toast.LENGTH_LONG);
                // The dialog closes when ConfigStrings contains the error code (ignoring case) or
                // the message was empty. Any other error continues to the command switch, so its
                // data can still update the list.
                boolean invalid = (new ConfigStrings().containsIgnoreCase(received.getErrorCode())) || error != 0;
                
                if (invalid)	{
                	dismiss();
                	return;
                }
            }

	    // Only VOD_FILM_DATA changes anything; other commands are ignored.
	    switch (received.getCommand())	{

                case VOD_FILM_DATA:
                    updateList(received.getVideos());
                    break;
	    }
        }
    }

    static ChannelsActivity getActivity(VideoFilesDialog dialog) {
        return dialog.activity;
    }

    static Video assignVideo(VideoFilesDialog dialog, Video v) {
        dialog.video = v;
        return v;
    }

    private void populateDetails()	{

        DisplayMetrics metrics = new DisplayMetrics();
        ChannelsActivity activity = getActivity(this);

        if (activity != null)	{

            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Sets the dialog width to 85% of the screen width, truncated; a 1080-pixel-wide
            // screen gives (int)(918.0) = 918.
            int screenWidth = (int)(metrics.widthPixels * 0.85);
            WindowManager.LayoutParams params = getWindow().getAttributes();

            params.width = screenWidth;
            getWindow().setAttributes(params); 
        }

        // headerView is null until onCreate, so before creation only the width is changed.
        if (headerView != null)	{

            if (video != null)	{

		setTitle(video.getTitle());

                ImageView cover = (ImageView)headerView.findViewById(R.id.cover);

                if (cover != null)
                    ImageLoader.getInstance().displayImage(video.getCoverUrl(), cover, imageOptions);

                TextView country = (TextView)headerView.findViewById(R.id.vod_country);

                if (country != null)
                    country.setText(getContext().getString(R.string.vod_country) + " "  + video.getCountry());

                TextView releaseDate = (TextView)headerView.findViewById(R.id.vod_release_year);

                if (releaseDate != null)
                    releaseDate.setText(getContext().getString(R.string.vod_release_date) + " "  + video.getReleaseDate());

                TextView desc = (TextView)headerView.findViewById(R.id.description);

                if (desc != null)
                    desc.setText(video.getDescription());

                TextView selectVideo = (TextView)headerView.findViewById(R.id.select_video);

                if (selectVideo != null)	{

                    selectVideo.setText(R.string.vod_select_video);
                    selectVideo.setTypeface(null, Typeface.BOLD);
                }

                TextView length = (TextView)headerView.findViewById(R.id.vod_length);

                if (length != null)
                    length.setText(String.format(getContext().getString(R.string.vod_length), AppUtils.formatDuration(video.getDuration())));

                TextView genre = (TextView)headerView.findViewById(R.id.vod_genre);

                if (genre != null)
                    genre.setText(String.format(getContext().getString(R.string.vod_genre), video.getGenre()));
            }

            // The list gets a single row, the current video itself, which is added even when video
            // is null.
            ArrayList<Video> files = new ArrayList<Video>();
            files.add(video);

	    updateList(files);
        }
    }

    static ListView getVideoList(VideoFilesDialog dialog) {
        return dialog.videoList;
    }

    /**
     * XORs each char in place with a key chosen by its index mod 5 (26, 107, 63, 30, then 78),
     * then builds and interns a String.
     */
    private static String decrypt(char[] msg) {

	int len = msg.length;

	for (int i=0 ; len > i ; i++) {

	int ikey;
	
	switch (i % 5) {

		case 0:
			ikey = 26;
			break;

		case 1:
			ikey = 107;
			break;

		case 2:
			ikey = 63;
			break;

		case 3:
			ikey = 30;
			break;

		default:
			ikey = 78;
	}

	msg[i] = (char)(msg[i] ^ ikey);
	}

	return (new String(msg)).intern();
    }

    /**
     * Only a one-char input is changed, by an XOR with 78.
     */
    private static char[] prepareChars(String msg)	{

	char[] chars = msg.toCharArray();

	if (chars.length == 1)
		chars[0] ^= 78;

	return chars;
    }

    /**
     * Unlike setVideo, this also resizes the dialog and fills the header and list right away.
     */
    public void showVideo(Video v) {

        loading = false;
        video = v;

        populateDetails();
    }

    public void updateList(ArrayList<Video> files) {

     // The list's adapter is a HeaderViewListAdapter because onCreate adds the header before
     // setAdapter, so this cast needs onCreate to have run.
     HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter)videoList.getAdapter();
     PlaySimpleAdapter videosAdapter = (PlaySimpleAdapter)headerAdapter.getWrappedAdapter();

     if (videosAdapter != null)	{

        videosAdapter.replaceItem(files, video);
        videosAdapter.notifyDataSetChanged();

        // The header occupies position 0, so position 1 is the first file row.
        videoList.setItemChecked(1, true);
        videoList.setSelection(1);

        // When the adapter is empty, no focus poster is started.
        if (videosAdapter.getCount() <= 0)
            return;

        // The Handler is bound to the calling thread's looper and given to the poster, which runs
        // on a new thread.
        Handler handler = new Handler();

        final Runnable scrollToItem = new VideoListFocusPoster(this, handler);
	(new Thread(scrollToItem)).start();
      }
    }

    /**
     * Only stores the video; the header and list are not refreshed until populateDetails runs
     * through showVideo.
     */
    public void setVideo(Video v) {
        loading = false;
        video = v;
    }

    public boolean isLoading()	{
        return loading;
    }

    public Video getVideo() {
        return video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

      LayoutInflater inflater = (LayoutInflater )getContext().getSystemService(serviceName);
      View layout = inflater.inflate(R.layout.play_video_file_content, null);

      setView(layout);
      setCancelable(true);
      setTitle(R.string.selectVideoFile);

      super.onCreate(savedInstanceState);

      // Covers are cleared before each load, cached in memory and on disk, and stretched to fill
      // the view exactly.
      imageOptions = new DisplayImageOptions.Builder().
              resetViewBeforeLoading().cacheInMemory().cacheOnDisc().
              imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

      context = getContext();

      videoList = (ListView)layout.findViewById(R.id.video_files);

      // The header is added before setAdapter so that ListView wraps the adapter, which updateList
      // relies on.
      headerView = inflater.inflate(R.layout.play_video_file_header, null);
      videoList.addHeaderView(headerView);

      PlaySimpleAdapter adapter = new PlaySimpleAdapter(getContext(), new ArrayList<Video>());
      videoList.setAdapter(adapter);
      videoList.setOnItemClickListener(new VideoItemClickListener(this));
    }
}
