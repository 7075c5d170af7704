/*
 * Shows the circles the user has joined as a three-column grid, filled from
 * CircleViewModel.circleList. A pull-to-refresh, the first load in initData, or an EventBus event
 * (which triggers autoRefresh) calls requestList. The result arrives in onCircleListLoaded, which
 * fills the adapter, closes the refresh indicators and decides whether load-more stays enabled.
 * The fragment is registered with EventBus in onCreateView and unregistered in onDestroyView, so
 * events only arrive while the binding exists.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.circle.CircleSearchActivity
import com.torteren.secondmoveliveproject.adapter.circle.CircleJoinAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent
import com.torteren.secondmoveliveproject.databinding.FragmentCircleUpdateBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleJoinFragment : BaseFragment2() {

    private lateinit var adapterJoin: CircleJoinAdapter
    private lateinit var binding: FragmentCircleUpdateBinding
    private lateinit var viewModel: CircleViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_msg_circle_update, container, false)
        binding = FragmentCircleUpdateBinding.bind(rootView)
        // Paired with the unregister in onDestroyView; events outside that window would touch a
        // binding that no longer belongs to a live view.
        EventBus.getDefault().register(this)

        viewModel = CircleViewModel()
        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed, so
        // onCircleListLoaded never runs against a dead binding.
        viewModel.circleList.observe(viewLifecycleOwner) { wrapper ->
            onCircleListLoaded(wrapper)
        }

        return binding.rootView
    }

    private fun onCircleListLoaded(wrapper: WrapperBean) {
        // The result does not say which gesture started the request, so both indicators are
        // closed.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        if (wrapper.code == 0) {
            if (page == 1) {
                // Page 1 replaces the whole list, so a refresh drops stale rows; any other page
                // appends.
                adapterJoin.setList(wrapper.data as ArrayList<CircleBean>)
            } else {
                adapterJoin.list.addAll(wrapper.data as Collection<CircleBean>)
            }
            adapterJoin.notifyDataSetChanged()

            // A full page means more rows may exist: with pageSize 200, a reply of 200 rows
            // enables load-more and a reply of 150 disables it.
            if ((wrapper.data as ArrayList<*>).size == pageSize) {
                binding.refreshLayout.setEnableLoadMore(true)
            } else {
                binding.refreshLayout.setEnableLoadMore(false)
            }
        } else {
            // On a non-zero code, load-more is turned off and the adapter keeps its current rows.
            binding.refreshLayout.setEnableLoadMore(false)
            ToastUtils.showToast(wrapper.msg)
        }

        // Runs after both success and failure, so the empty view always matches what the adapter
        // actually holds.
        binding.emptyView.visibility = if (adapterJoin.list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener(com.scwang.smart.refresh.layout.listener.OnRefreshListener { onRefresh(it) })
        // The empty view doubles as the way into circle search when nothing has been joined.
        binding.emptyView.setOnClickListener { onSearchClick(it) }
    }

    private fun onRefresh(it: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Resetting to 1 makes the coming result replace the list rather than append to it.
        page = 1
        requestList()
    }

    private fun onSearchClick(view: View) {
        startActivity(Intent(requireActivity(), CircleSearchActivity::class.java))
    }

    override fun initData() {
        requestList()
    }

    override fun initView() {
        adapterJoin = CircleJoinAdapter(requireActivity())
        adapterJoin.isJoinMode = true
        binding.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 3)
        binding.recyclerView.adapter = adapterJoin
    }
    /**
     * onCircleListLoaded compares against page and pageSize, so they must match the request that
     * produced the result.
     */
    private var page = 1
    private var pageSize = 200
    private fun requestList() {
        viewModel.requestCircles(page, pageSize)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleQuitEvent) {
        // Only quits where owner is false refresh this list; owner quits are handled by
        // MyCreateCircleFragment.
        if (!event.owner)
            // autoRefresh drives the refresh listener, which resets page and calls requestList.
            binding.refreshLayout.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleRefreshListEvent) {
        binding.refreshLayout.autoRefresh()
    }
    override fun clearViewCache() {
        viewCache.clear()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        clearViewCache()
    }
    var viewCache: MutableMap<Int, View> = mutableMapOf()
}
