/*
 * Routes the results of UI clicks and asynchronous loads on the app detail settings screen to the
 * right handling code, choosing the branch by a fixed `caseIndex` given at construction. Each
 * instance is handed out as a one-argument function: adapters get indexes 0, 1 and 2, and the
 * other indexes receive a `Result`, a request-id pair or a file name. The payload `p1` is cast
 * without a check to the type its branch expects, so a mismatched index and payload throws
 * `ClassCastException`. Most branches read and write the `activity`'s views and fields, such as
 * `cloudMappings`, `currentPage` and `shareCodeEditText`, so they must run on the main thread.
 */
package com.bravora.master

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import kotlin.jvm.internal.Ref

import app.mapping.ui.MappingAdapter
import app.mapping.ui.MultiClickListener
import app.mapping.ui.PresetAdapter
import app.overlay.AppConstants
import app.overlay.DisplayCompat
import app.overlay.OverlayHelper
import app.overlay.UiActionTask
import app.permission.AppExecutors
import com.tortavio.master.MappingManager
import app.tls.Analytics

import com.tortavio.master.models.ClientInfoProvider
import com.tortavio.base.utils.FileUtils
import com.tortavio.master.models.data.GenerateShareCodeResponse
import com.tortavio.master.models.data.GenerateShareCodesResponse
import com.tortavio.master.models.data.MappingConfigListResponse
import com.tortavio.master.models.data.MappingConfigResponse
import com.tortavio.master.models.data.PresetMappingConfigResponse
import com.tortavio.master.models.data.PresetMappingConfigResponseWithPackageName
import com.tortavio.master.models.data.PresetMappingConfigsResponse

/**
 * Returns true only when `version` is strictly greater than `base`, comparing dot-separated
 * components as integers from left to right. A component that is missing counts as 0, so "0.4"
 * versus "0.4.0" gives false and "0.4.1221" versus "0.4.1220" gives true.
 */
private fun isVersionNewer(version: String, base: String): Boolean {
    val a = version.split(".")
    val b = base.split(".")
    for (i in 0 until maxOf(a.size, b.size)) {
        // Only the leading digits of each trimmed component count, so "2rc" reads as 2. A
        // component with no leading digits, or one too large for an Int, makes `toIntOrNull`
        // return null and reads as 0.
        val x = a.getOrNull(i)?.trim()?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
        val y = b.getOrNull(i)?.trim()?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
        // The first component that differs decides the result, so "1.0-beta" beats "0.4.1220" on
        // the first component alone.
        if (x != y) return x > y
    }
    // Every component is equal, so the versions count as the same and the method returns false.
    return false
}

/**
 * Extending `Lambda` with arity 1 and implementing `(Any?) -> Unit` lets one class stand in for
 * many different callbacks. `caseIndex` picks the behaviour once and never changes after
 * construction.
 */
class AppDetailCallback(val activity: AppDetailSettingsActivity, val caseIndex: Int) : kotlin.jvm.internal.Lambda<Unit>(1), (Any?) -> Unit {
    /**
     * A `caseIndex` outside 0..11 falls through to `else`, which does the same thing as case 3.
     */
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // Case 0 is the apply action on a cloud mapping row. Membership is checked before
                // the version, so a user without membership sees the membership prompt even when
                // the config is also too new.
                val mappingConfig = p1 as MappingConfigResponse
                val INITIAL_PAGE = AppDetailSettingsActivity.INITIAL_PAGE
                // The `return` here stops the flow, so neither the version check nor the
                // confirmation runs.
                if (!ClientInfoProvider.hasActiveMembership(activity)) {
                    AppExecutors.executor.showDeveloperOptionsPrompt(activity)
                    return
                }

                // 检查版本兼容性
                if (isVersionNewer(mappingConfig.minVersion, "0.4.1220")) {
                    // minVersion is compared component by component as numbers against the
                    // literal.
                    AppExecutors.executor.showDeveloperOptionsHelp(activity)
                } else {
                    // Action code 5 wraps the config in a task that runs only after the user
                    // confirms.
                    activity.showShareConfirmation(UiActionTask(activity, 5, mappingConfig))
                }
                return
            }
            // Case 1 is the second action on a cloud mapping row. It opens an options dialog, but
            // only for members.
            1 -> {
                val item = p1 as MappingConfigResponse
                val INITIAL_PAGE = AppDetailSettingsActivity.INITIAL_PAGE
                if (!ClientInfoProvider.hasActiveMembership(activity)) {
                    AppExecutors.executor.showDeveloperOptionsPrompt(activity)
                } else {
                    val builder = AlertDialog.Builder(activity)
                    val inflate = activity.getLayoutInflater().inflate(R.layout.dialog_cloud_config_options, null as ViewGroup?)
                    val radioGroupCloudOptions = inflate.findViewById<RadioGroup>(R.id.radioGroupCloudOptions)
                    val cancelCloudConfigOptions = inflate.findViewById<Button>(R.id.cancelButton)
                    val confirmCloudConfigOptions = inflate.findViewById<Button>(R.id.confirmCloudConfigOptions)
                    val membership = ClientInfoProvider.getMembership(activity)
                    // The safe call and `== true` keep the beta option hidden when membership is
                    // null or not beta.
                    if (membership?.isBeta == true) {
                        inflate.findViewById<RadioButton>(R.id.radioBetaOptions).visibility = View.VISIBLE
                    }
                    builder.setView(inflate)
                    val create = builder.create()
                    // The confirm listener gets the radio group, so it reads the selected option
                    // only when the user clicks. It also gets the dialog, created just above.
                    confirmCloudConfigOptions.setOnClickListener(MultiClickListener(radioGroupCloudOptions, activity, item, create, 2))
                    // The same `DialogDismissListener` class is used with mode 1 here and mode 0
                    // in case 9.
                    cancelCloudConfigOptions.setOnClickListener(DialogDismissListener(create, 1))
                    create.show()
                }
                return
            }
            2 -> {
                val item = p1 as PresetMappingConfigResponse
                val INITIAL_PAGE = AppDetailSettingsActivity.INITIAL_PAGE
                // Case 2 handles a preset row from the adapter built in case 10. Unlike case 0,
                // the version is checked first, and membership matters only for VIP presets.
                if (isVersionNewer(item.minVersion, "0.4.1220")) {
                    AppExecutors.executor.showDeveloperOptionsHelp(activity)
                    return
                }
                if (item.isVip && !ClientInfoProvider.hasActiveMembership(activity)) {
                    AppExecutors.executor.showDeveloperOptionsPrompt(activity)
                    return
                }
                // Action code 6 marks a preset apply, as opposed to code 5 for a cloud config in
                // case 0.
                activity.showShareConfirmation(UiActionTask(activity, 6, item))
                return
            }
            3 -> {
                // Case 3 and the `else` branch hand the raw `Result` to the activity without
                // unboxing it.
                AppDetailSettingsActivity.resetCloudMappings(activity, p1 as Result<*>)
                return
            }
            4 -> {
                // Case 4 unboxes the `Result` with `ResultUnbox` before passing it on, unlike case
                // 3.
                AppDetailSettingsActivity.handleConfigDownloaded(activity, ResultUnbox.value(p1 as Result<*>))
                return
            }
            5 -> {
                val result = p1 as Result<*>
                val INITIAL_PAGE = AppDetailSettingsActivity.INITIAL_PAGE
                // A `Result` is either a success or a failure, so at most one of this block and
                // the `exceptionOrNull` block below runs.
                if (result.isSuccess) {
                    val result2 = result.getOrNull()
                    val presetConfig = result2 as PresetMappingConfigResponseWithPackageName
                    AppExecutors.executor.showToastById(activity, R.string.import_success)
                    // The success toast appears even when `configData` is null. In that case
                    // nothing is saved and analytics are not refreshed.
                    presetConfig.response.configData?.let { configData ->
                        MappingManager.getInstance().saveUserMapping(presetConfig.packageName, configData)
                        val INSTANCE = AppConstants.instance
                        Analytics.getInstance().refresh()
                    }
                }
                // A failure shows the exception message in a long toast. A null message gives a
                // toast with empty text.
                val exceptionOrNull = result.exceptionOrNull()
                if (exceptionOrNull != null) {
                    Toast.makeText(activity, exceptionOrNull.message, Toast.LENGTH_LONG).show()
                }
                return
            }
            6 -> {
                val result = p1 as Result<*>
                // Case 6 passes the downloaded value on first. The input is cleared only
                // afterwards, and only on success, so a failed share code stays in the field for
                // the user to edit.
                AppDetailSettingsActivity.handleConfigDownloaded(activity, ResultUnbox.value(p1))
                if (result.isSuccess) {
                    result.getOrNull()
                    activity.shareCodeEditText.setText("")
                    activity.shareCodeEditText.clearFocus()
                    // Hiding the keyboard needs the field's window token. Clearing focus alone
                    // does not close the soft keyboard.
                    val systemService = activity.getSystemService("input_method")
                    (systemService as InputMethodManager).hideSoftInputFromWindow(activity.shareCodeEditText.windowToken, 0)
                }
                return
            }
            7 -> {
                val result = p1 as Result<*>
                val INITIAL_PAGE = AppDetailSettingsActivity.INITIAL_PAGE
                if (result.isSuccess) {
                    // Case 7 shows a single generated share code with the flag `false`. Case 8
                    // shows several codes with `true`.
                    val result2 = result.getOrNull() as GenerateShareCodeResponse
                    activity.showTextDialog(result2.shareCode, false)
                }
                val exceptionOrNull = result.exceptionOrNull()
                if (exceptionOrNull != null) {
                    Toast.makeText(activity, exceptionOrNull.message, Toast.LENGTH_LONG).show()
                }
                return
            }
            8 -> {
                val result = p1 as Result<*>
                val INITIAL_PAGE = AppDetailSettingsActivity.INITIAL_PAGE
                if (result.isSuccess) {
                    val result2 = result.getOrNull() as GenerateShareCodesResponse
                    // Codes are shown one per line, so ["A","B"] becomes "A\nB". An empty list
                    // shows an empty dialog text.
                    activity.showTextDialog(result2.shareCodes.joinToString(separator = "\n"), true)
                }
                val exceptionOrNull = result.exceptionOrNull()
                if (exceptionOrNull != null) {
                    Toast.makeText(activity, exceptionOrNull.message, Toast.LENGTH_LONG).show()
                }
                return
            }
            9 -> {
                // Case 9 opens the dialog for saving a mapping file as a profile. Non-members get
                // only the prompt shown at the end of the branch.
                val mappingFileName = p1 as String
                val INITIAL_PAGE = AppDetailSettingsActivity.INITIAL_PAGE
                if (ClientInfoProvider.hasActiveMembership(activity)) {
                    val packageName = activity.app.packageName
                    // When the chosen name equals this package's backup name, the data comes from
                    // "user.json" and not from a file with that name.
                    val configData = if (mappingFileName == MappingManager.getInstance().backupName(packageName)) {
                        FileUtils.getInstance().loadMappingConfig(packageName, "user.json")
                    } else {
                        FileUtils.getInstance().loadMappingConfig(packageName, mappingFileName)
                    }
                    val builder = AlertDialog.Builder(activity)
                    val inflate = activity.getLayoutInflater().inflate(R.layout.dialog_mapping_selection_v2, null as ViewGroup?)
                    val radioGroupMappings = inflate.findViewById<RadioGroup>(R.id.radioGroupMappings)
                    val editNewName = inflate.findViewById<EditText>(R.id.editNewName)
                    val confirmMappingSelection = inflate.findViewById<Button>(R.id.confirmMappingSelection)
                    val cancelMappingSelection = inflate.findViewById<Button>(R.id.cancelButton)
                    val cloudPaginationContainer = inflate.findViewById<LinearLayout>(R.id.cloudPaginationContainer)
                    val pageLastButton = inflate.findViewById<Button>(R.id.pageLastButton)
                    val pageNextButton = inflate.findViewById<Button>(R.id.pageNextButton)
                    val pageStatusText = inflate.findViewById<TextView>(R.id.pageStatusText)
                    // `Ref` holders give the observer, the pagination and save listeners, and the
                    // page loader one shared mutable state. Changing a value in one listener is
                    // visible to the others. Paging starts at page 1 of 1, and the special-profile
                    // flag starts as true.
                    val isSpecialProfileExists = Ref.BooleanRef()
                    isSpecialProfileExists.element = true
                    val currentPageNumber = Ref.IntRef()
                    currentPageNumber.element = 1
                    val totalPageCount = Ref.IntRef()
                    totalPageCount.element = 1
                    val isFetchingCloudPage = Ref.IntRef()
                    val hasPreviousPage = Ref.BooleanRef()
                    val hasNextPage = Ref.BooleanRef()
                    val newProfileRadioButton = Ref.IntRef()
                    val cloudProfileData = Ref.ObjectRef<List<MappingConfigResponse>>()
                    cloudProfileData.element = emptyList()
                    val SDK_INT = DisplayCompat.getCachedApiLevel()
                    editNewName.setText(OverlayHelper.getUserProfileName(activity, mappingFileName))
                    val newId = View.generateViewId()
                    // The "create new profile" button has a generated id and a null tag. That null
                    // tag appears to set it apart from the profile buttons added later.
                    val newBtn = RadioButton(activity).apply {
                        text = activity.getString(R.string.create_new_profile)
                        id = newId
                        tag = null
                    }
                    val params = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT).apply {
                        setMargins(0, 8, 0, 8)
                    }
                    radioGroupMappings.addView(newBtn, params)
                    // The new-profile option is checked before the change listener is attached, so
                    // this first selection does not trigger `MappingSelectionListener`.
                    newBtn.isChecked = true
                    radioGroupMappings.setOnCheckedChangeListener(MappingSelectionListener(radioGroupMappings, isSpecialProfileExists, editNewName, activity, mappingFileName))
                    builder.setView(inflate)
                    val create = builder.create()
                    // The observer receives the dialog and every shared holder. That lets it
                    // rebuild the radio list and the pagination controls whenever `authorizing`
                    // changes.
                    val observer = MappingListObserver(create, newProfileRadioButton, hasNextPage, currentPageNumber, totalPageCount, isFetchingCloudPage, hasPreviousPage, radioGroupMappings, cloudProfileData, newBtn, isSpecialProfileExists, editNewName, activity, mappingFileName, params, cloudPaginationContainer, pageStatusText, pageLastButton, pageNextButton)
                    // The activity is the lifecycle owner, so the observer stops getting updates
                    // once the activity is destroyed, even if the dialog is never dismissed.
                    activity.mappingViewModel.authorizing.observe(activity, observer)
                    // Both page buttons use `PaginationClickListener` and share the same holders,
                    // passed in a different order. The page state stays consistent whichever
                    // button is pressed.
                    val lastPageClick = PaginationClickListener(currentPageNumber, hasNextPage, totalPageCount, newProfileRadioButton, activity, isFetchingCloudPage, cloudPaginationContainer, pageStatusText, pageLastButton, pageNextButton, hasPreviousPage)
                    pageLastButton.setOnClickListener(lastPageClick)
                    val nextPageClick = PaginationClickListener(hasPreviousPage, hasNextPage, currentPageNumber, totalPageCount, newProfileRadioButton, activity, isFetchingCloudPage, cloudPaginationContainer, pageStatusText, pageLastButton, pageNextButton)
                    pageNextButton.setOnClickListener(nextPageClick)
                    val saveClick = MappingSaveClickListener(editNewName, configData, activity, isSpecialProfileExists, radioGroupMappings, create, mappingFileName)
                    confirmMappingSelection.setOnClickListener(saveClick)
                    val cancelClick = DialogDismissListener(create, 0)
                    cancelMappingSelection.setOnClickListener(cancelClick)
                    // The dismiss listener keeps a reference to the observer registered above.
                    // Building it after the observer exists is therefore required.
                    val dismissListener = DismissListener(activity, 0, observer)
                    create.setOnDismissListener(dismissListener)
                    create.show()
                    // The first cloud page is requested only after `show()`. The pagination views
                    // it updates are then already attached to a visible dialog.
                    AppDetailSettingsActivity.loadCloudPage(hasNextPage, totalPageCount, newProfileRadioButton, activity, isFetchingCloudPage, cloudPaginationContainer, pageStatusText, currentPageNumber, pageLastButton, pageNextButton, hasPreviousPage, 1)
                    return
                }
                // Reached only when the membership check above fails.
                AppExecutors.executor.showDeveloperOptionsPrompt(activity)
                return
            }
            10 -> {
                val result = p1 as Result<*>
                val INITIAL_PAGE = AppDetailSettingsActivity.INITIAL_PAGE
                if (result.isSuccess) {
                    val response = result.getOrNull() as PresetMappingConfigsResponse
                    val configs = response.configs
                    val filteredConfigs = ArrayList<PresetMappingConfigResponse>()
                    // Only presets with `isShow` set are listed. If all of them are hidden, the
                    // whole section is hidden as if the list were empty.
                    for (element in configs) {
                        if (element.isShow) filteredConfigs.add(element)
                    }
                    if (filteredConfigs.isEmpty()) {
                        activity.publicMappingFilesLayout.visibility = View.GONE
                    } else {
                        activity.publicMappingFilesLayout.visibility = View.VISIBLE
                        activity.publicMappingFilesRecyclerView.layoutManager = LinearLayoutManager(activity)
                        // Each preset click comes back into this class through case 2.
                        val adapter = PresetAdapter(filteredConfigs, AppDetailCallback(activity, 2))
                        activity.publicMappingFilesRecyclerView.adapter = adapter
                        AppDetailSettingsActivity.refreshRecyclerLayout(activity.publicMappingFilesRecyclerView)
                        val observer = RecyclerDataObserver(activity, 1)
                        adapter.registerAdapterDataObserver(observer)
                    }
                }
                val exceptionOrNull = result.exceptionOrNull()
                if (exceptionOrNull != null) {
                    Toast.makeText(activity, exceptionOrNull.message, Toast.LENGTH_LONG).show()
                }
                return
            }
            11 -> {
                val pair = p1 as Pair<*, *>
                // Case 11 receives a (request id, result) pair. Comparing the id with
                // `activity.cloudRequestId` lets a newer request replace an older one that is
                // still in flight.
                val requestId = (pair.first as Number).toInt()
                val result = pair.second as Result<*>
                // Responses to outdated requests are ignored
                if (requestId == activity.cloudRequestId) {
                    if (result.isSuccess) {
                        val response = result.getOrNull() as MappingConfigListResponse
                        // Cleared on success here and on failure below, so a finished request
                        // always allows another load-more.
                        activity.isLoadingMore = false
                        // Holds the server's total `count` and not a page number. The check below
                        // compares the number of loaded mappings against it.
                        activity.lastRequestedPage = response.count
                        // Page 1 replaces the list and builds a new adapter with callbacks 0 and
                        // 1. Later pages append to the list and to the existing adapter.
                        if (activity.currentPage == 1) {
                            activity.cloudMappings = response.results
                            if (response.results.isEmpty()) {
                                activity.noCloudMappingFilesText.visibility = View.VISIBLE
                                activity.cloudMappingFilesRecyclerView.visibility = View.GONE
                                activity.loadMoreButton.visibility = View.GONE
                                activity.noCloudMappingFilesText.text = activity.getString(R.string.no_cloud_configs_for_app)
                            } else {
                                activity.noCloudMappingFilesText.visibility = View.GONE
                                activity.cloudMappingFilesRecyclerView.visibility = View.VISIBLE
                                activity.cloudMappingFilesRecyclerView.layoutManager = LinearLayoutManager(activity)
                                val adapter = MappingAdapter(
                                    response.results,
                                    true,
                                    AppDetailCallback(activity, 0),
                                    AppDetailCallback(activity, 1),
                                    ConfigMapper.mappingConfigCallback
                                )
                                activity.cloudMappingAdapter = adapter
                                activity.cloudMappingFilesRecyclerView.adapter = adapter
                                AppDetailSettingsActivity.refreshRecyclerLayout(activity.cloudMappingFilesRecyclerView)
                                val observer = RecyclerDataObserver(activity, 0)
                                adapter.registerAdapterDataObserver(observer)
                            }
                        } else {
                            // The activity's list and the adapter are updated separately. If
                            // `cloudMappingAdapter` is null, the list grows but the view does not.
                            activity.cloudMappings = activity.cloudMappings + response.results
                            activity.cloudMappingAdapter?.let { adapter ->
                                val newData = response.results
                                adapter.addMappingFiles(newData)
                            }
                            AppDetailSettingsActivity.refreshRecyclerLayout(activity.cloudMappingFilesRecyclerView)
                        }
                        // For example, with `count` = 45 and 20 mappings loaded, the button stays
                        // visible. Once all 45 are loaded, it is hidden.
                        if (activity.cloudMappings.size < activity.lastRequestedPage) {
                            activity.loadMoreButton.visibility = View.VISIBLE
                            activity.loadMoreButton.text = activity.getString(R.string.load_more)
                            activity.loadMoreButton.isEnabled = true
                        } else {
                            activity.loadMoreButton.visibility = View.GONE
                        }
                    }
                    // Failure handling runs only for the current request id, because it sits
                    // inside the id check.
                    val exceptionOrNull = result.exceptionOrNull()
                    if (exceptionOrNull != null) {
                        activity.isLoadingMore = false
                        // Steps `currentPage` back by one, never below 1. The button is re-enabled
                        // so the user can press load-more again.
                        if (activity.currentPage > 1) {
                            activity.currentPage--
                        }
                        activity.loadMoreButton.text = activity.getString(R.string.load_more)
                        activity.loadMoreButton.isEnabled = true
                        Toast.makeText(activity, exceptionOrNull.message, Toast.LENGTH_LONG).show()
                    }
                }
                return
            }
            else -> {
                // Any unmatched index is handled like case 3.
                AppDetailSettingsActivity.resetCloudMappings(activity, p1 as Result<*>)
                return
            }
        }
    }
}
