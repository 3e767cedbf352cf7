/*
 * Handles taps on a VideoFilesDialog's video list. It unwraps the PlaySimpleAdapter behind the
 * list's header adapter, routes RestClient callbacks to the dialog's activity and fetches the
 * tapped video. A missing video shows a toast and leaves the dialog open. Ranks 3, 5 and 6 request
 * film data with the dialog itself as listener, and the dialog also stays open. In every other
 * case, including a null adapter, the dialog is marked loading and cancelled.
 */
package com.media.RusTVMobile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.Toast;

import com.media.RusTVMobile.adapters.PlaySimpleAdapter;
import com.media.RusTVMobile.base.Video;
import com.media.RusTVMobile.rest.RestClient;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final VideoFilesDialog owner;
    /**
     * Toast text shown when the tapped row has no video; computed once at class load.
     */
    private final static String toastMessage = decodeChars(stringToChars(""));

    /**
     * Rewrites the array in place, XORing each char with a key picked by index modulo 5 (93, 62,
     * 59, 41, then 79), and returns the interned string.
     */
    private static String decodeChars(char[] chars) {
        final int n = chars.length;
        for (int i = 0; i < n; ++i) {
            char ch = chars[i];
            int alphabet;
            switch (i % 5) {
                case 0:
                    alphabet = 93;
                    break;
                case 1:
                    alphabet = 62;
                    break;
                case 2:
                    alphabet = 59;
                    break;
                case 3:
                    alphabet = 41;
                    break;
                default:
                    alphabet = 79;
            }
            chars[i] = (char) (alphabet ^ ch);
        }
        return new String(chars).intern();
    }

    /**
     * A one-character string alone has its char XORed with 79 before decodeChars runs.
     */
    private static char[] stringToChars(String str) {
        final char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= (8 * 10 - 1);
        }
        return chars;
    }

    VideoItemClickListener(VideoFilesDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's adapter must be a HeaderViewListAdapter wrapping a PlaySimpleAdapter,
        // otherwise these casts throw ClassCastException.
        final PlaySimpleAdapter adapter =
                (PlaySimpleAdapter) ((HeaderViewListAdapter) VideoFilesDialog.getVideoList(owner).getAdapter()).getWrappedAdapter();
        if (null != adapter) {
            // Set before branching, so the activity receives RestClient callbacks unless the rank
            // check below switches them to the dialog.
            RestClient.getInstance().setListener(VideoFilesDialog.getActivity(owner));
            // Subtracting one skips a single row ahead of the items, so a tap at position 1 reads
            // item 0.
            final Video video = adapter.getItem(position - 1);
            if (null == video) {
                Toast.makeText(owner.getContext(), toastMessage, Toast.LENGTH_LONG).show();
                return;
            } else {
                VideoFilesDialog.assignVideo(owner, video);
                // For these ranks the film data is requested with the dialog as listener, and
                // returning here skips the cancel so the dialog stays open for the reply.
                if (3 == video.getRank() || 5 == video.getRank() || 6 == video.getRank()) {
                    RestClient.getInstance().setListener(owner);
                    RestClient.getInstance().requestVodFilmData(video.getId(), video.getRank());
                    return;
                }
            }
        }
        // loading is set before cancel() so that anything run during cancellation already sees it
        // true.
        owner.loading = true;
        owner.cancel();
    }
}
