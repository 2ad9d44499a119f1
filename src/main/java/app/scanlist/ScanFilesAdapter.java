/*
 * Feeds the saved scans into a RecyclerView. Each row shows the file's thumbnail through Glide, a
 * selection animation when the file is selected, and either a video or an image icon. A long press
 * turns on the static selection mode in SavedScanFilesActivity and toggles that item. While the
 * mode is on a tap also toggles; otherwise a tap opens the file in ViewScanFilesActivity.
 * selectedCount tracks the selected files and is also set by the action-mode callback and the
 * delete listener, which reach the activity through this adapter's fields.
 */
package app.scanlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ScanFile;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.airbnb.lottie.LottieAnimationView;
import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.R;
import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanactivities.SavedScanFilesActivity;
import com.dornefen.timewarpscan.funnyface.warpfilters.warpimage.leadingscanactivities.ViewScanFilesActivity;

import java.util.List;

public class ScanFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * May be null, in which case toggling does not update any title.
     */
    public ActionMode actionMode;


    public List<ScanFile> files;
    public SavedScanFilesActivity activity;
    /**
     * toggleSelection moves it up or down by one; other classes set it directly to the list size
     * or to zero.
     */
    public int selectedCount = 0;

    public ScanFilesAdapter(Context context, List<ScanFile> files, ActionMode actionMode, SavedScanFilesActivity activity) {
        this.context = context;
        this.actionMode = actionMode;
        this.files = files;
        this.activity = activity;
    }


    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than throwing.
        return (files != null) ? files.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's XML layout parameters are not applied
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.files_model, null);

        return new ScanFilesAdapter.FileViewHolder(view);
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView imageIcon;
        public LottieAnimationView animationView;
        public ImageView videoIcon;

        public FileViewHolder(View itemView) {
            super(itemView);
            animationView = itemView.findViewById(R.id.animationView);
            imageIcon = itemView.findViewById(R.id.image_icon);
            thumbnail = itemView.findViewById(R.id.image);
            videoIcon = itemView.findViewById(R.id.video_icon);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // getItemViewType is not overridden in this class, so the default type 0 is used and this
        // check never fires.
        if (holder.getItemViewType() == 1) {
            return;
        }
        if (holder instanceof FileViewHolder) {
            final FileViewHolder fileViewHolder = (FileViewHolder) holder;
            RequestManager requestManager = Glide.with(context);
            requestManager.load(files.get(position).path).into(fileViewHolder.thumbnail);

            // Visibility is set in both branches because a recycled holder keeps whatever state it
            // showed for its previous item.
            if (files.get(position).selected) {
                fileViewHolder.animationView.setVisibility(View.VISIBLE);
            } else {
                fileViewHolder.animationView.setVisibility(View.GONE);
            }
            if (files.get(position).video) {
                fileViewHolder.videoIcon.setVisibility(View.VISIBLE);
                fileViewHolder.imageIcon.setVisibility(View.GONE);
            } else {
                fileViewHolder.videoIcon.setVisibility(View.GONE);
                fileViewHolder.imageIcon.setVisibility(View.VISIBLE);
            }


            // A long press always enters selection mode and toggles this item, so long-pressing a
            // selected item unselects it.
            fileViewHolder.thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    SavedScanFilesActivity.selectionMode = true;
                    toggleSelection(position);
                    activity.updateActionMode();
                    return true;
                }
            });
            fileViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SavedScanFilesActivity.selectionMode) {

                        toggleSelection(position);
                        activity.updateActionMode();

                    } else {
                        // Both branches make the same call; the viewer tells images from videos
                        // only by the flag passed along.
                        if (files.get(position).video) {

                            openScan(ScanFilesAdapter.this, files.get(position).path, files.get(position).video);

                        } else {

                            openScan(ScanFilesAdapter.this, files.get(position).path, files.get(position).video);
                        }

                    }
                }
            });

        }

    }

    /**
     * Flips one file's flag and moves the count by one; for example, selecting a third file takes
     * the count from 2 to 3 and sets the title to "3 selected". Only that row is redrawn.
     */
    public void toggleSelection(int position) {
        if (files.get(position).selected) {
            files.get(position).selected=false;
            selectedCount--;
        }else{
            files.get(position).selected=true;
            selectedCount++;
        }
        if (this.actionMode !=null)
        actionMode.setTitle(String.valueOf(selectedCount)+" selected");
        notifyItemRangeChanged(position, 1);
    }
    /**
     * Starts the viewer from the adapter's context, passing the path under "keyimage" and the
     * video flag under "isVideo".
     */
    public static void openScan(ScanFilesAdapter adapter, String scanPath, boolean isVideo) {
        Intent intent = new Intent(adapter.context, ViewScanFilesActivity.class);
        intent.putExtra("keyimage", scanPath);
        intent.putExtra("isVideo",isVideo);
        adapter.context.startActivity(intent);

    }


}
