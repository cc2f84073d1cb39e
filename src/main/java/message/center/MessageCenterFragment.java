/*
 * Shows the message list page by page through MessageViewModel and reports which messages have
 * been on screen. The view model is created in onCreate. onCreateView builds the adapter, asks for
 * the first page and hooks a load-more listener that appends each further page. When scrolling
 * settles or a drag begins, the IDs of the visible rows are joined and sent through reportMessage.
 * Errors posted to the view model's errorMessage end any pending load-more as failed.
 */
package message.center;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.baselib.Util.FileUtils;
import com.torsazo.baselib.entity.message.MessageListEntity;
import com.torsazo.minemodule.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/notemsg/MessageCenterFragment")
public class MessageCenterFragment extends Fragment {

    public MessageViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the fragment, so it outlives the fragment's view, and onCreateView reads from
        // it each time the view is built.
        viewModel = new ViewModelProvider(this).get(MessageViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_message_center,container,false);
        RecyclerView recyclerView=view.findViewById(R.id.contentView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MessageListAdapter adapter=new MessageListAdapter();
        ViewCompat.setNestedScrollingEnabled(recyclerView, true);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reporting runs when the list settles or a drag begins, not while flinging. Each
                // time it sends every row currently on screen, so the same IDs can be reported
                // more than once.
                if (newState==RecyclerView.SCROLL_STATE_IDLE||newState==RecyclerView.SCROLL_STATE_DRAGGING){
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof  LinearLayoutManager){
                        LinearLayoutManager linearLayoutManager=(LinearLayoutManager)layoutManager;
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                        // nothing visible yet (e.g. list still empty)
                        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        final List<MessageListEntity.NoteMsg> list = adapter.getItems();
                        final List<String> reportList=new ArrayList<>();
                        // Both ends are inclusive: with rows 2 to 4 visible and IDs 10, 11 and 12,
                        // the loop collects three IDs and the join below gives "10,11,12".
                        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition ; i++) {
                            reportList.add(String.valueOf(list.get(i).getMesId()));
                        }
                        final StringBuilder builder=new StringBuilder();
                        for (int i = 0; i <reportList.size(); i++) {
                            if (i!=0){
                                builder.append(",");
                            }
                            builder.append(reportList.get(i));
                        }
                        // The view model reads the user ID that the first page load stored.
                        getViewModel(MessageCenterFragment.this).reportMessage(builder.toString());
                    }
                }
            }
        });

        viewModel.loadFirstPage(new CommonListener.OnFinishCallback() {
            @Override
            public void onFinish() {
                MessageListEntity data=  getViewModel(MessageCenterFragment.this).getMessageList();
                final List<MessageListEntity.NoteMsg> listData = data.getResults();
                // With no results the empty-state group is shown and the adapter keeps its current
                // rows; otherwise the results replace them.
                if (!FileUtils.listNotEmpty(listData)) {
                    view.findViewById(R.id.emptyGroup).setVisibility(View.VISIBLE);
                } else {
                    adapter.replaceItems(listData);
                }
            }
        });


        final SmartRefreshLayout layout = view.findViewById(R.id.refreshLayout);
        // Each load-more asks for the next page. On success the view model holds only that page,
        // which is appended after the rows already shown, and the footer ends as successful.
        layout.setOnLoadMoreListener(refreshLayout -> viewModel.loadNextPage(() -> {
            if (viewModel.getMessageList()!=null){
                adapter.appendItems(viewModel.getMessageList().getResults());
            }
            layout.finishLoadMore(true);
        }));
        // A failed page ends the loading too.
        viewModel.errorMessage.observe(getViewLifecycleOwner(), message -> layout.finishLoadMore(false));


        return view;
    }

    public static MessageViewModel getViewModel(MessageCenterFragment presenter) {
        return presenter.viewModel;
    }


}
