/*
 * Loads the profile and the choice lists for jobs, heights, weights and incomes with five
 * authenticated GETs, and lets the user edit one field at a time. Each edit sets editMode to the
 * field's type, and editRequest posts that type with the value that editValue reads from the
 * matching view or, for photos, from the wall plus newly uploaded URLs. Picked images are first
 * copied into the cache. An avatar goes through AvatarInitListener. Wall photos are compressed
 * with Luban, each result going to CompressListener, and uploadCompressed later sends what
 * compressedPaths holds. The presenter's result LiveData is observed here, and the batch fields
 * below carry state between these callbacks.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cloud.storage.upload.client.UploadManager
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoManager
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.CityJsonBean
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean
import com.torteren.secondmoveliveproject.bean.MinePersonalBean
import com.torteren.secondmoveliveproject.dialog.DatePickerDialog
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.upload.InitListener
import top.zibin.luban.Luban
import java.io.File

/** Edits my profile: avatar, birthday, address, job, height, weight, income and the photo wall. */
class EditDataActivity : BaseActivity() {

    /**
     * The local user-data table; onSaveSuccess writes the new photo list to it so the stored user
     * matches the reply.
     */
    lateinit var userInfoDao: UserDataBeanDao
    lateinit var personalBean: MinePersonalBean
    lateinit var image_heard: ImageView
    lateinit var tv_nick: TextView
    lateinit var tv_birthday: TextView
    lateinit var tv_address: TextView
    lateinit var tv_work: TextView
    lateinit var tv_height: TextView
    lateinit var tv_weight: TextView
    lateinit var tv_income: TextView
    lateinit var tvRecordVoice: TextView
    lateinit var tvSignTip: TextView
    lateinit var rlVoiceSign: View
    lateinit var tvVoiceSignTip: TextView
    lateinit var tvTimeLength: TextView
    var voiceUrl: String? = null

    /** The field being saved: 3 birthday, 4 address, 5 photos, 6 height, 7 weight, 8 job, 9 income. */
    var editMode = 0

    /**
     * Filled in onCreate from the bundled city.json; the address popup's first column shows it.
     */
    var provinces: MutableList<Any> = ArrayList()
    var selectedProvince = -1
    /**
     * showAddressPopup hands these same list objects to fresh CityAdapter and AreaAdapter
     * instances each time, so whatever they hold from an earlier opening is shown again.
     */
    val cityList = ArrayList<Any>()
    val areaList = ArrayList<Any>()
    var selectedCityIndex = 0
    var selectedAreaIndex = 0
    lateinit var cityAdapter: CityAdapter
    lateinit var areaAdapter: AreaAdapter

    /**
     * The categories the work popup lists; showWorkPopup fills jobList from the entry at
     * selectedWorkIndex.
     */
    var workList: MutableList<EditDataWorkBean.DataBean> = ArrayList()
    val jobList = ArrayList<Any>()
    var selectedWorkIndex = 0
    var selectedJobIndex = 0
    /** The job column of the job popup. */
    lateinit var workAdapter: JobAdapter

    /**
     * Options for the height, weight and income pickers, each shown by choose as a plain list
     * dialog; while a list is empty its dialog has no items.
     */
    var heights: MutableList<String> = ArrayList()
    var weights: MutableList<String> = ArrayList()
    var incomes: MutableList<String> = ArrayList()

    /** The photo wall; the last entry (no path) is the "add" cell. */
    val selectList = ArrayList<LocalMedia>()
    lateinit var baseRVAdapter: BaseRecyclerAdapter<LocalMedia>
    /**
     * Compressed files of the current batch; cleared at each new wall pick, then read by
     * uploadCompressed.
     */
    val compressedPaths = ArrayList<String>()
    /**
     * Number of images picked in the current batch; uploadCompressed uses it to choose between the
     * single path and the batch path.
     */
    var imageCount = 0
    /**
     * URLs uploaded in this batch; editValue appends them to the wall's paths when editMode is 5.
     */
    val uploadedUrls = ArrayList<String>()
    var uploadedCount = 0
    var uploadFailed = false
    val uploadPresenter = PhotoUploadPresenter(this)
    private lateinit var uploadProgress: UploadProgressCallBack

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_data)
        userInfoDao = DaoManager.getInstance(this, "USER_DATA_BEAN").userDataBeanDao
        image_heard = findViewById(R.id.image_heard)!!
        tv_nick = findViewById(R.id.tv_nick)!!
        tv_birthday = findViewById(R.id.tv_birthday)!!
        tv_address = findViewById(R.id.tv_address)!!
        tv_work = findViewById(R.id.tv_work)!!
        tv_height = findViewById(R.id.tv_height)!!
        tv_weight = findViewById(R.id.tv_weight)!!
        tv_income = findViewById(R.id.tv_income)!!
        tvRecordVoice = findViewById(R.id.tvRecordVoice)!!
        tvSignTip = findViewById(R.id.tvSignTip)!!
        rlVoiceSign = findViewById(R.id.rlVoiceSign)!!
        tvVoiceSignTip = findViewById(R.id.tvVoiceSignTip)!!
        tvTimeLength = findViewById(R.id.tvTimeLength)!!
        // Parsed synchronously in onCreate, so the province list is ready before any popup can be
        // opened.
        provinces = Gson().fromJson(assets.open("city.json").reader(), CityJsonBean::class.java).data.list.toMutableList()
        // With this screen as lifecycle owner, presenter results reach EditResultObserver only
        // while the screen is at least started.
        uploadPresenter.result.observe(this, EditResultObserver(this))
        uploadProgress = UploadProgressCallBack(this)
        // Kept in a field so onDestroy can check whether the shared upload client still points at
        // this screen's callback.
        UploadManager.getInstance().progressListener = uploadProgress
        UploadManager.getInstance().init(InitListener())

        baseRVAdapter = object : BaseRecyclerAdapter<LocalMedia>(this, selectList) {
            override fun onBind(holder: BaseViewHolder, position: Int) {
                val path = selectList[position].path
                // Both the add label and the picker are tied to a null path, so any path-less
                // entry acts as the add cell; photo cells ignore taps.
                holder.getView(R.id.tv_add).visibility = if (path == null) View.VISIBLE else View.GONE
                ImageLoader.loadImage(this@EditDataActivity, path, holder.getImageView(R.id.iv_photo))
                holder.itemView.setOnClickListener { if (path == null) pick(REQUEST_PHOTOS) }
            }

            override fun getLayoutId(viewType: Int) = R.layout.item_edit_photo
        }
        val photos = findViewById<RecyclerView>(R.id.rv_photos)!!
        photos.layoutManager = GridLayoutManager(this, 4)
        photos.adapter = baseRVAdapter

        image_heard.setOnClickListener { pick(REQUEST_AVATAR) }
        tv_birthday.setOnClickListener { DatePickerDialog(this, BirthdaySelectedListener(this)).show() }
        tv_address.setOnClickListener { showAddressPopup() }
        tv_work.setOnClickListener { showWorkPopup() }
        // 6, 7 and 9 become editMode, matching the cases of editValue.
        tv_height.setOnClickListener { choose(heights, tv_height, 6) }
        tv_weight.setOnClickListener { choose(weights, tv_weight, 7) }
        tv_income.setOnClickListener { choose(incomes, tv_income, 9) }

        // The five requests run independently, and their callbacks may arrive in any order.
        showLoading()
        request(BaseNetWorkAllApi.APP_PERSONAL_INFO, UserInfoCallBack(this))
        request(BaseNetWorkAllApi.APP_JOB_LIST, WorkListCallBack(this))
        request(BaseNetWorkAllApi.APP_HEIGHT_LIST, HeightCallBack(this))
        request(BaseNetWorkAllApi.APP_WEIGHT_LIST, WeightCallBack(this))
        request(BaseNetWorkAllApi.APP_INCOME_LIST, IncomeCallBack(this))
    }

    /** The upload client outlives this screen: it stops telling a closed one. */
    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener only if it is still this screen's, so one set by another screen
        // since then is left in place.
        if (UploadManager.getInstance().progressListener === uploadProgress) UploadManager.getInstance().progressListener = null
    }

    private fun request(url: String, callBack: SimpleCallBack<String>) =
        EasyHttp.get(url).accessToken(true).timeStamp(true).execute(callBack)

    /** Shows the loaded profile. */
    fun refreshPersonalViews() {
        // Requires personalBean to be set first; read earlier, the lateinit field throws.
        val data = personalBean.data
        ImageLoader.load(this, data.pic, image_heard)
        tv_nick.text = data.nick
        tv_birthday.text = data.birthday
        tv_address.text = data.address
        tv_work.text = data.zhiyename
        tv_height.text = data.shengao
        tv_weight.text = data.tizhong
        tv_income.text = data.nianshouru
        showPhotos(data.xingxiang)
    }

    private fun showPhotos(xingxiang: String?) {
        selectList.clear()
        // A null list gives no photos and "a,,b" gives two, because empty pieces are dropped; the
        // path-less add cell is then appended last.
        xingxiang.orEmpty().split(",").filter { it.isNotEmpty() }.forEach { selectList.add(LocalMedia().apply { path = it }) }
        selectList.add(LocalMedia())
        baseRVAdapter.notifyDataSetChanged()
    }

    /** A photo saved through the presenter: the reply's list is the wall now. */
    fun onSaveSuccess(data: String?) {
        showPhotos(data)
        // Keeps the locally stored user in step with the list the reply returned.
        userDataBean.xingxiang = data
        userInfoDao.update(userDataBean)
    }

    private fun choose(options: List<String>, view: TextView, mode: Int) {
        AlertDialog.Builder(this).setItems(options.toTypedArray()) { _, which ->
            view.text = options[which]
            // editMode is set only once an option is chosen, so dismissing the dialog sends no
            // request.
            editMode = mode
            updateEditData()
        }.show()
    }

    /** Saves the field of [editMode]; the reply's msg is shown. */
    fun updateEditData() {
        showLoading()
        editRequest().execute(EditResultCallBack(this))
    }

    /** Saves the field of [editMode]; a saved photo wall (mode 5) is shown from the reply. */
    fun submitInfo() {
        showLoading()
        editRequest().execute(SelectPhotosCallBack(this))
    }

    fun submitAvatar(url: String) {
        EasyHttp.post(BaseNetWorkAllApi.APP_EDIT_AVATAR).params("pic", url).accessToken(true).timeStamp(true)
            .execute(AvatarCallBack(this, url))
    }

    /**
     * type is editMode as text, for example "6" for height, and value is read from the views at
     * the moment the request is built.
     */
    private fun editRequest() = EasyHttp.post(BaseNetWorkAllApi.APP_EDIT_USER).params("type", "$editMode")
        .params("value", editValue()).accessToken(true).timeStamp(true)

    /**
     * Any mode not listed, including 9 and the initial 0, falls to the income view.
     */
    private fun editValue(): String = when (editMode) {
        3 -> tv_birthday.text
        4 -> tv_address.text
        // The add cell has no path and is dropped, so a wall of a and b plus upload c gives
        // "a,b,c".
        5 -> photos(uploadedUrls)
        6 -> tv_height.text
        7 -> tv_weight.text
        8 -> tv_work.text
        else -> tv_income.text
    }.toString()

    /** The wall's photos with [added] after them, as a comma-separated list. */
    fun photos(added: List<String>) = (selectList.mapNotNull { it.path } + added).joinToString(",")

    fun markUploadFailed() {
        uploadFailed = true
    }

    /** Uploads the compressed batch: one photo through the presenter, several one by one. */
    fun uploadCompressed() {
        // compressedPaths must already hold at least one path here, since index 0 is read
        // directly.
        if (imageCount == 1) {
            UploadManager.getInstance().upload("image/", compressedPaths[0], SingleUploadListener(this))
        } else {
            // Starts all uploads at once, each with its own listener, without waiting for earlier
            // ones to finish.
            compressedPaths.forEach { UploadManager.getInstance().upload("image/", it, ImageUploadListener(this)) }
        }
    }

    private fun showAddressPopup() {
        val view = layoutInflater.inflate(R.layout.popup_address, null)
        val window = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        cityAdapter = CityAdapter(this, this, cityList)
        areaAdapter = AreaAdapter(this, this, areaList)
        column(view, R.id.rv_province, CityProvinceAdapter(this, this, provinces))
        column(view, R.id.rv_city, cityAdapter)
        column(view, R.id.rv_area, areaAdapter)
        view.findViewById<View>(R.id.tv_cancel)!!.setOnClickListener(DismissAddressPopupListener(this, window))
        view.findViewById<View>(R.id.tv_confirm)!!.setOnClickListener(ConfirmAddressListener(this, window))
        // showAtLocation uses the avatar view for its window; with Gravity.BOTTOM and zero offsets
        // the popup sits at the bottom of the screen.
        window.showAtLocation(image_heard, Gravity.BOTTOM, 0, 0)
    }

    private fun showWorkPopup() {
        val view = layoutInflater.inflate(R.layout.popup_work, null)
        val window = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // jobList is refilled from the selected category before its adapter is made, so the job
        // column opens on that category's jobs; an index out of range, as with an empty workList,
        // leaves the column empty.
        jobList.clear()
        workList.getOrNull(selectedWorkIndex)?.let { jobList.addAll(it.zhiyeList) }
        workAdapter = JobAdapter(this, this, jobList)
        // The cast is unchecked because WorkAdapter takes MutableList<Any>; the adapter gets
        // workList itself, not a copy.
        @Suppress("UNCHECKED_CAST")
        column(view, R.id.rv_work, WorkAdapter(this, this, workList as MutableList<Any>))
        column(view, R.id.rv_job, workAdapter)
        view.findViewById<View>(R.id.tv_cancel)!!.setOnClickListener(DismissWorkPopupListener(this, window))
        view.findViewById<View>(R.id.tv_confirm)!!.setOnClickListener(ConfirmWorkListener(this, window))
        window.showAtLocation(image_heard, Gravity.BOTTOM, 0, 0)
    }

    private fun column(popup: View, id: Int, adapter: RecyclerView.Adapter<*>) {
        val list = popup.findViewById<RecyclerView>(id)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }

    /** Android's image picker: one image for the avatar, several for the wall. */
    private fun pick(request: Int) {
        // Multiple selection is asked for only with REQUEST_PHOTOS; the same code comes back in
        // onActivityResult to tell the two picks apart.
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, request == REQUEST_PHOTOS), request)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick stops here, before any loading indicator is shown.
        if (resultCode != RESULT_OK || data == null) return
        val clips = data.clipData
        // Multi-select results arrive as clipData and a single pick as data.data, so both end up
        // as one URI list; three chosen images give three URIs, and a result with neither gives
        // none.
        val uris = if (clips != null) (0 until clips.itemCount).map { clips.getItemAt(it).uri } else listOfNotNull(data.data)
        // Copying first lets the later steps work from local file paths rather than content URIs.
        val paths = uris.map { copyToCache(it) }
        if (paths.isEmpty()) return
        showLoading()
        if (requestCode == REQUEST_AVATAR) {
            // Only the first path is used for the avatar; the upload client is initialised with a
            // listener that carries it.
            UploadManager.getInstance().init(AvatarInitListener(this, paths[0]))
            return
        }
        // Set now so that the save following the uploads posts the photo list.
        editMode = 5
        imageCount = paths.size
        // The batch state is reset before compression starts, so an earlier batch's paths, URLs,
        // count or failure flag cannot carry into this one.
        compressedPaths.clear()
        uploadedUrls.clear()
        uploadedCount = 0
        uploadFailed = false
        // Each path is compressed separately and asynchronously, and CompressListener receives the
        // original path along with its result.
        paths.forEach { Luban.with(this).load(it).setCompressListener(CompressListener(this, it)).launch() }
    }

    private fun copyToCache(uri: Uri): String {
        // The nanoTime suffix gives each copy its own name in the cache directory.
        val file = File(cacheDir, "picked_" + System.nanoTime())
        // The non-null assertion throws if the resolver gives no stream, and use closes both
        // streams even when copying fails.
        contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.absolutePath
    }

    companion object {
        /**
         * Request codes for startActivityForResult; onActivityResult uses them to tell avatar
         * picks from wall picks.
         */
        const val REQUEST_AVATAR = 1
        const val REQUEST_PHOTOS = 2
    }
}
