/*
 * Background thread that builds a URL from a format string, a string decrypted by AppUtils, and
 * the app's version code, then fetches it as an XML document through LoginActivity. It reads the
 * text of the first element found for each of two tag names. When the change-log text is not
 * empty, it posts an UpdateDialogTask with both texts to the handler. Otherwise, or when the fetch
 * returns null, it schedules a follow-up task on the UI thread. Any exception ends the thread
 * without a result.
 */
package com.media.RusTVMobile;

import android.os.Handler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class UpdateCheckThread extends Thread {
    /**
     * By use below, index 0 is the tag whose text becomes apkUrl, 1 is the change-log tag, 2 is
     * passed to decryptString, and 3 is the URL format.
     */
    private static final String[] strings;

    static {
        // Computed once at class load; each entry passes through toKeyChars and then decodeChars.
        strings = new String[]{
                decodeChars(toKeyChars("")),
                decodeChars(toKeyChars("")),
                decodeChars(toKeyChars("")),
                decodeChars(toKeyChars(""))
        };
    }

    final LoginActivity activity;
    final Handler handler;

    UpdateCheckThread(LoginActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    // Reverses the five-value XOR applied to the string constants.
    private static String decodeChars(char[] chars) {
        // Overwrites chars in place. The position modulo 5 picks the key, so positions 0, 5 and 10
        // share one key.
        int len = chars.length;
        for (int i = 0; len > i; i++) {
            int keyMod;
            switch (i % 5) {
                case 0:
                    keyMod = 66;
                    break;
                case 1:
                    keyMod = 40;
                    break;
                case 2:
                    keyMod = 11;
                    break;
                case 3:
                    keyMod = 31;
                    break;
                default:
                    keyMod = 49;
                    break;
            }
            chars[i] = (char) (keyMod ^ ((int) chars[i]));
        }
        return new String(chars).intern();
    }

    private static char[] toKeyChars(String key) {
        char[] charKeys = key.toCharArray();
        // Only a one-character input is XORed here, so decodeChars then XORs that character again
        // at position 0.
        if (charKeys.length == 1) {
            charKeys[0] = (char) (49 ^ ((int) charKeys[0]));
        }
        return charKeys;
    }

    @Override
    public void run() {
        // Read once at the start, so a change to AppUtils.abort during the run is not seen.
        boolean abort = AppUtils.abort;
        try {
            // The format is given a String and then an Integer. A format that does not match them
            // makes String.format throw, and the outer catch swallows that exception.
            String versionUrl = String.format(strings[3], AppUtils.decryptString(strings[2]),
                    Integer.valueOf(AppUtils.getVersionCode(activity)));
            // A null document skips parsing and goes straight to the ConnectionCheckRunnable step
            // at the end.
            Document doc = activity.fetchDocument(versionUrl);
            if (doc != null) {
                String changeLog = "";
                String apkUrl = "";
                Element documentElement = doc.getDocumentElement();
                // getElementsByTagName searches all descendants of the root in document order, not
                // just its direct children.
                NodeList logList = documentElement.getElementsByTagName(strings[1]);
                if (logList.getLength() > 0) {
                    int i = 0;
                    while (i < logList.getLength()) {
                        Node logChild = logList.item(i);
                        if (abort) {
                            return;
                        }
                        // Only the first element node is used
                        if (logChild.getNodeType() == Node.ELEMENT_NODE) {
                            // The same tag name is passed to getNodeText along with the element,
                            // and the text it returns becomes the change log.
                            changeLog = AppUtils.getNodeText(strings[1], (Element) logChild);
                            break;
                        }
                        i++;
                        if (abort) {
                            break;
                        }
                    }
                }
                NodeList urlList = documentElement.getElementsByTagName(strings[0]);
                // This is decided before the URL is read, so a URL without a change log does not
                // bring up the dialog.
                boolean hasChangelog = !changeLog.equals("");
                if (urlList.getLength() > 0) {
                    int i = 0;
                    while (i < urlList.getLength()) {
                        Node urlChild = urlList.item(i);
                        short nodeType = urlChild.getNodeType();
                        if (abort) {
                            hasChangelog = nodeType == 0;
                            break;
                        }
                        if (nodeType == Node.ELEMENT_NODE) {
                            apkUrl = AppUtils.getNodeText(strings[0], (Element) urlChild);
                            break;
                        }
                        i++;
                    }
                }
                if (hasChangelog) {
                    // Posted to the handler instead of run here, because this code runs on a
                    // background thread.
                    this.handler.post(new UpdateDialogTask(activity, apkUrl, changeLog));
                    if (!abort) {
                        return;
                    }
                }
                // With an empty change log, InvokeTask runs on the UI thread, and the thread ends
                // here unless it is aborting.
                this.activity.runOnUiThread(new InvokeTask(this));
                if (!abort) return;
            }
            // When not aborting, this is reached only if the fetched document was null.
            this.activity.runOnUiThread(new ConnectionCheckRunnable(this));
        } catch (Exception ignored) {
        }
    }
}
