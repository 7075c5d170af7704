/*
 * Lists the circles the current user created, one per row, with a "create" placeholder CircleBean
 * (isCreate = true) always kept as the last item. initView adds the placeholder before any data
 * arrives. requestList sends the user id, page, pageSize and type 2 to
 * CircleViewModel.requestMyCircles. myCircleList delivers the reply to onMyCircleLoaded, which
 * inserts rows ahead of the placeholder. Refresh resets page to 1, load-more increments it, and an
 * owner CircleQuitEvent triggers autoRefresh. EventBus registration lasts from onCreateView to
 * onDestroyView.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.CircleCreateAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.databinding.MyCreateCircleBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.cache.PersonalInfoCache
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyCreateCircleFragment : BaseFragment2() {

    private lateinit var adapter: CircleCreateAdapter
    private lateinit var binding: MyCreateCircleBinding
    private lateinit var viewModel: CircleViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_my_create_circle, container, false)
        binding = MyCreateCircleBinding.bind(rootView)
        EventBus.getDefault().register(this)
        viewModel = CircleViewModel()
        // Bound to viewLifecycleOwner, so replies arriving after the view is gone are not
        // delivered.
        viewModel.myCircleList.observe(viewLifecycleOwner) { wrapper ->
            onMyCircleLoaded(wrapper)
        }
        return binding.rootView
    }

    private fun onMyCircleLoaded(wrapper: WrapperBean) {
        // Either gesture may have started the request, so both indicators are finished.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        if (wrapper.code == 0) {
            if (page == 1) {
                // setList discards the old rows and old placeholder, so a fresh placeholder is
                // appended right after.
                adapter.setList(wrapper.data as ArrayList<CircleBean>)
                val bean = CircleBean()
                bean.isCreate = true
                adapter.list.add(bean)
            } else {
                // Later pages go in before the placeholder: with 20 rows plus placeholder (size
                // 21), the next 20 rows are inserted at index 20 and the placeholder ends at index
                // 40.
                adapter.list.addAll(adapter.list.size - 1, wrapper.data as Collection<CircleBean>)
            }
            adapter.notifyDataSetChanged()

            // Exactly pageSize (20) rows suggests another page may exist; fewer means the end was
            // reached.
            if ((wrapper.data as ArrayList<*>).size == pageSize) {
                binding.refreshLayout.setEnableLoadMore(true)
            } else {
                binding.refreshLayout.setEnableLoadMore(false)
            }
        } else {
            // On an error code, load-more is turned off and the message is toasted; existing rows
            // and the placeholder stay.
            binding.refreshLayout.setEnableLoadMore(false)
            ToastUtils.showToast(wrapper.msg)
        }
    }

    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener(com.scwang.smart.refresh.layout.listener.OnRefreshListener { onRefresh(it) })
        binding.refreshLayout.setOnLoadMoreListener(com.scwang.smart.refresh.layout.listener.OnLoadMoreListener { onLoadMore(it) })
    }

    private fun onRefresh(it: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        page = 1
        requestList()
    }

    private fun onLoadMore(it: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Paging forward makes onMyCircleLoaded insert rather than replace.
        page++
        requestList()
    }

    override fun initData() {
        page = 1
        requestList()
    }

    override fun initView() {
        adapter = CircleCreateAdapter(requireActivity())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = adapter

        // The placeholder is shown before the first reply, so the create entry is visible even
        // while loading or after an error.
        val bean = CircleBean()
        bean.isCreate = true
        adapter.list.add(bean)
        adapter.notifyDataSetChanged()
    }
    private var page = 1
    private var pageSize = 20
    private fun requestList() {
        val map = HashMap<String, Any>()
        // The user id comes from the cached personal info, read on every request.
        map["userId"] = PersonalInfoCache.getPersonalInfo(requireActivity()).data.id
        map["page"] = page
        map["pageSize"] = pageSize
        // Type 2 is sent on every request from this fragment.
        map["type"] = 2
        viewModel.requestMyCircles(map)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleQuitEvent) {
        // Only quits of circles the user owns change this list.
        if (event.owner) {
            binding.refreshLayout.autoRefresh()
        }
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
