// Stand-in for the score center service; its server is not reachable, scores are kept on the device.
package jp.maru.scorecenter;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import java.util.Map;
import java.util.TreeMap;

public class ScoreCenter {
    private static final ScoreCenter instance = new ScoreCenter();

    private final Map<String, String> scores = new TreeMap<>();
    private Context context;

    public static ScoreCenter getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        this.context = context;
    }

    public void hello() {
        Log.i("ScoreCenter", "hello from " + context.getPackageName());
    }

    /** Keeps the value last posted to the board. */
    public void postScore(String board, String value) {
        scores.put(board, value);
    }

    /** Opens a plain dialog listing each board with its value. */
    public void show() {
        StringBuilder list = new StringBuilder();
        for (Map.Entry<String, String> score : scores.entrySet()) {
            list.append(score.getKey()).append(": ").append(score.getValue()).append('\n');
        }
        new AlertDialog.Builder(context).setTitle("ScoreCenter").setMessage(list).show();
    }
}
