/*
 * Stand-in, under the compiled name the app calls, for the stream extractor (no registry serves
 * it).
 */
package c.a.a;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public abstract class c_2 extends AsyncTask<String, Void, SparseArray<d_2>> {

    /** Set before execute: when true WebM streams are listed too, when false they are left out. */
    public boolean enabled;

    /** The context is taken as the callers pass it; the stand-in has no use for it. */
    public c_2(Context context) {
    }

    /** Receives the streams keyed by itag, or null when there are none or the fetch failed. */
    public abstract void a(SparseArray<d_2> streams);

    @Override
    public SparseArray<d_2> doInBackground(String... params) {
        HttpURLConnection connection = null;
        try {
            String code = videoCode(params[0]);
            connection = (HttpURLConnection) new URL("https://youtu.be/" + URLEncoder.encode(code, "UTF-8")).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();

            JSONArray list = new JSONObject(body.toString("UTF-8")).getJSONArray("streams");
            SparseArray<d_2> streams = new SparseArray<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject s = list.getJSONObject(i);
                String ext = s.getString("ext");
                if (!enabled && ext.equals("webm")) {
                    continue;
                }
                int itag = s.getInt("itag");
                streams.put(itag, new d_2(new a_2(itag, ext), s.getString("url")));
            }
            return streams.size() == 0 ? null : streams;
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void onPostExecute(SparseArray<d_2> streams) {
        a(streams);
    }

    /** The video code of a youtu.be link, a youtube.com/watch?v= link, or a bare code. */
    public static String videoCode(String link) {
        String code = link.trim();
        int at = code.indexOf("youtu.be/");
        if (at >= 0) {
            code = code.substring(at + "youtu.be/".length());
        } else if ((at = code.indexOf("youtube.com/watch?")) >= 0) {
            code = code.substring(at + "youtube.com/watch?".length());
            at = code.indexOf("v=");
            while (at > 0 && code.charAt(at - 1) != '&') {
                at = code.indexOf("v=", at + 1);
            }
            code = at < 0 ? "" : code.substring(at + 2);
        }
        // Anything after the code (further parameters, a fragment, a path) is not part of it.
        for (char end : new char[] {'&', '?', '#', '/'}) {
            at = code.indexOf(end);
            if (at >= 0) {
                code = code.substring(0, at);
            }
        }
        return code;
    }
}
