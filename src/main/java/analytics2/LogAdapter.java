/*
 * Displays a list of TrackLogEntry objects as plain text rows. Each row is a white TextView built
 * in code, and binding turns an entry into space-separated name=value pairs, leaving out empty
 * fields. The adapter keeps the caller's list itself, not a copy, so the owner must call the
 * notify methods after changing it.
 */
package analytics2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The rows of the debug overlay: one line of text a tracked event, its type, content, module,
 * position and args, the parts it has in that order.
 */
public class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogHolder> {

    private final Context context;
    private final List<TrackLogEntry> logs;

    public LogAdapter(Context context, List<TrackLogEntry> logs) {
        this.context = context;
        this.logs = logs;
    }

    @NonNull
    @Override
    public LogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(Color.WHITE);
        // The unit is scaled pixels, which is TextView's default for this overload.
        textView.setTextSize(10);
        return new LogHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull LogHolder holder, int position) {
        TrackLogEntry entry = logs.get(position);
        StringBuilder text = new StringBuilder();
        // Only a null eventType falls back to type. An empty eventType is skipped by append, so
        // type is not shown in that case.
        append(text, "event", entry.eventType != null ? entry.eventType : entry.type);
        append(text, "content_id", entry.contentId);
        append(text, "module", entry.module);
        append(text, "position", entry.position);
        append(text, "args", entry.args);
        append(text, "content_model", entry.contentModel);
        append(text, "extra", entry.extra);
        holder.textView.setText(text);
    }

    private static void append(StringBuilder text, String name, String value) {
        // Null and empty values both return early, so an absent field leaves no name behind.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // A space goes only between pairs: eventType "show" and module "home" give "event=show
        // module=home".
        if (text.length() > 0) {
            text.append(' ');
        }
        text.append(name).append('=').append(value);
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    static class LogHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        LogHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
