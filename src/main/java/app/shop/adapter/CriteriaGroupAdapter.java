/*
 * Shows a list of criteria groups, each row being a header with the group name, an item count and
 * an open or closed icon, above a 4-column child grid that is visible only while the group is
 * open. Tapping a header flips the group's open flag and rebinds only that row. The first open
 * bind of a row creates the grid adapter and caches it in expandedGrids by row position. Later
 * binds reuse and refresh it. Each grid adapter's listener switches its contents between the
 * group's full search list and its unpack list.
 */
package app.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.baselib.entity.MelviLin.SearchCriteriaData;
import com.torsazo.baselib.entity.MelviLin.SearchCriteriaItem;
import com.torsazo.melvilin.R;
import com.torsazo.melvilin.widget.AutoMeasureHeightGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CriteriaGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Child-grid adapters keyed by adapter position. An entry is added the first time a row is
     * bound open and is never removed by this class, so a closed and reopened group gets its
     * previous adapter back.
     */
    public Map<Integer, CriteriaAdapter> expandedGrids = new HashMap<>();
    public List<SearchCriteriaData> criteriaDataList;

    public CriteriaGroupAdapter(List<SearchCriteriaData> criteriaDataList) {
        this.criteriaDataList = criteriaDataList;
    }

    @Override
    public int getItemCount() {
        return this.criteriaDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SearchCriteriaData data = this.criteriaDataList.get(position);
        CriteriaTitleHolder titleHolder = (CriteriaTitleHolder) holder;
        titleHolder.titleView.setText(data.getName());
        // The shown count is one less than the search list size: 5 search items display as "(4)".
        String amountText = String.format("(%d)", data.getSearchList().size() - 1);
        titleHolder.countView.setText(amountText);
        if(data.isOpen()) {
            titleHolder.packIcon.setImageResource(R.mipmap.icon_packup_gray);
        } else {
            titleHolder.packIcon.setImageResource(R.mipmap.icon_putaway_gray);
        }
        bindChildGrid(data, titleHolder.childGridView, position);
        // The click only flips the flag. notifyItemChanged makes RecyclerView call
        // onBindViewHolder again for this row, which swaps the icon and lets bindChildGrid show or
        // hide the grid.
        titleHolder.itemView.setOnClickListener(v -> {
            data.setOpen(!data.isOpen());
            notifyItemChanged(position);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View holderView = inflater.inflate(R.layout.muti_choice_title_item_view, parent, false);
        return new CriteriaTitleHolder(holderView);
    }

    /**
     * Builds or reuses the grid adapter for an open group and attaches it to the row's grid view,
     * or hides the grid for a closed group.
     */
    public final void bindChildGrid(final SearchCriteriaData data, AutoMeasureHeightGridView childGridView, final int position) {
        List<SearchCriteriaItem> searchList = data.getSearchList();
        final List<SearchCriteriaItem> unpackList = data.getUnpackList();
        if (data.isOpen()) {
            CriteriaAdapter adapter = expandedGrids.get(position);
            if (adapter == null) {
                // Items in the search list but not in the unpack list: 12 search items and 8
                // unpack items give 4. A packed group starts from the unpack list, and any other
                // group starts from the full search list.
                int packedItemAmount = searchList.size() - unpackList.size();
                adapter = new CriteriaAdapter(packedItemAmount, data.isPack(),
                            (data.isPack() ? unpackList : searchList));
                expandedGrids.put(position, adapter);
            } else {
                // A cached adapter is only refreshed, so its current expanded or collapsed
                // contents survive the rebind.
                adapter.notifyDataSetChanged();
            }
            // A new 4-column layout manager is set on every open bind, because the row's grid view
            // may have been recycled from another group.
            childGridView.setLayoutManager(new GridLayoutManager(childGridView.getContext(), 4));
            childGridView.setAdapter(adapter);
            childGridView.setVisibility(View.VISIBLE);
            // The anonymous listener needs an effectively final reference, and adapter is
            // reassigned above.
            final CriteriaAdapter captured = adapter;
            //全部收起和展开
            adapter.setListener(new CriteriaAdapter.CriteriaListener() {
                @Override
                public void onExpandToggle(boolean expand) {
                    // Expanding appends the full search list to the grid, and collapsing replaces
                    // the grid contents with the unpack list. The listener is set again on every
                    // bind so that it reads this row's current data.
                    if (expand) {
                        captured.appendCriteria(data.getSearchList());
                    } else {
                        captured.replaceCriteria(data.getUnpackList());
                    }
                }
            });
        } else {
            // Closing only hides the grid. The cached adapter stays in expandedGrids.
            childGridView.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the header views and the child grid of one row, looked up once when the row is
     * created.
     */
    public static class CriteriaTitleHolder extends RecyclerView.ViewHolder {
        public TextView titleView, countView;
        public ImageView packIcon;
        public AutoMeasureHeightGridView childGridView;
        public CriteriaTitleHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.classifyItemTitle);
            countView = itemView.findViewById(R.id.classifyItemCount);
            packIcon = itemView.findViewById(R.id.classifyItemPack);
            childGridView = itemView.findViewById(R.id.childGridView);
        }
    }
}
