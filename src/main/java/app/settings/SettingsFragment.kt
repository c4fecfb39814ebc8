/*
 * Builds the settings screen from R.xml.preferences and wires up each entry: choosing or clearing
 * an output folder stored under the "outputDirectoryUri" key in default shared preferences, an
 * about dialog that shows the version, a debug-only switch, and a purchase dialog. The folder
 * picker's callback, the clear action and onCreatePreferences all call updateDirectoryLabel and
 * updateResetPreference. Both of these re-read that key, so the summary and the clear entry's
 * enabled state follow the stored value. Billing starts in onCreatePreferences: a purchase history
 * query runs on the IO dispatcher while purchaseState is collected, both inside the fragment's
 * lifecycleScope.
 */
package app.settings

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.edit
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import app.billing.OfferTokenQuery
import app.flow.EventCollector
import app.billing.PurchaseDialogFragment
import app.billing.PurchaseHistoryCheck
import app.util.Preferences
import billing.BillingManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.quasatro.videocutter.App
import jp.quasatro.videocutter.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.DebugMode
import logging.TaggedLogger

/**
 * 設定画面
 */
class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Created on first access; getSettingsStore hands out this same instance.
     */
    val logger by lazy {
        TaggedLogger()
    }

    /**
     * Assigned in onCreatePreferences from the App instance, so queryBilling, loadSubscription and
     * showSubscriptionDialog must run after that call, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingManager: BillingManager

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created. A cancelled picker returns no data, so the let
     * block is skipped and the stored folder stays as it was.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // フォルダ選択が返ってきた場合
        result.data?.data?.let { uri ->
            // The grant is kept across restarts, so the stored folder stays readable and writable.
            requireContext().contentResolver.takePersistableUriPermission(uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // The tree URI is stored as a string; updateDirectoryLabel turns it back into a
            // document URI to read the folder name.
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit {
                putString("outputDirectoryUri", uri.toString())
            }

            // Refreshes the summary and enables the clear entry now that a folder is stored.
            updateDirectoryLabel()
            updateResetPreference()
        }
    }

    /**
     * These lookups are lazy and nullable, so the first access must come after
     * setPreferencesFromResource; a null found earlier would be cached. A key missing from the XML
     * leaves the value null, and every caller uses a safe call.
     */
    val directoryPreference: Preference? by lazy {
        findPreference<Preference>(PreferenceKey.DIRECTORY_PREFERENCE)
    }

    val clearDirectoryPreference: Preference? by lazy {
        findPreference<Preference>(PreferenceKey.CLEAR_DIRECTORY_PREFERENCE)
    }

    val promptPreference: Preference? by lazy {
        findPreference<Preference>(PreferenceKey.PROMPT_PREFERENCE)
    }

    val aboutPreference: Preference? by lazy {
        findPreference<Preference>(PreferenceKey.ABOUT_PREFERENCE)
    }

    val switchPreference: SwitchPreferenceCompat? by lazy {
        findPreference<SwitchPreferenceCompat>(PreferenceKey.SWITCH_PREFERENCE)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)

        // The cast requires the application object to be an App; otherwise it throws
        // ClassCastException.
        billingManager = (requireContext().applicationContext as App).billingManager

        // Runs alongside the collector below, and both are cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            // 購入済み商品の情報を確認する
            queryBilling()
        }
        // collect suspends for as long as the flow lasts, so it needs its own coroutine instead of
        // running after queryBilling in the one above.
        lifecycleScope.launch { billingManager.purchaseState.collect(EventCollector(6, this@SettingsFragment)) }

        // showSubscriptionDialog suspends, so the click starts a coroutine; returning true marks
        // the click as handled.
        promptPreference?.setOnPreferenceClickListener {
            lifecycleScope.launch {
                showSubscriptionDialog()
            }
            true
        }

        aboutPreference?.setOnPreferenceClickListener {
            // バージョン名を取得
            var versionName = ""
            // If the package lookup fails or versionName is null, the title ends in "(v)" with no
            // version.
            try {
                context?.let {
                    val packageInfo = it.packageManager.getPackageInfo(it.packageName, 0)
                    versionName = packageInfo.versionName ?: ""
                }
            } catch (_: PackageManager.NameNotFoundException) {
            }

            MaterialAlertDialogBuilder(requireContext()).apply {
                setTitle("${getString(R.string.title_about)} (v${versionName})")
                setCancelable(true)
                setPositiveButton(android.R.string.ok, null)
            }.show()
            true
        }

        // デバッグモードに応じてPreferenceの表示状態をセットする
        switchPreference?.isVisible = DebugMode.isDebugMode()

        // デバッグ有効コントロールの初期値をセット
        switchPreference?.isChecked = Preferences.debugConfirmBilling

        // 変更された値を保存する
        switchPreference?.setOnPreferenceChangeListener { _, newValue ->
            Preferences.debugConfirmBilling = newValue as Boolean
            // Returning true lets the switch change its checked state after the new value is
            // written to Preferences.
            true
        }

        // The picked folder arrives in activityLauncher's callback.
        directoryPreference?.setOnPreferenceClickListener {
            // フォルダ選択
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            activityLauncher.launch(intent)
            true
        }
        // Sets the summary from the stored value when the screen is built.
        updateDirectoryLabel()

        // Clearing asks for confirmation first. Removing the key makes updateDirectoryLabel fall
        // back to the default label and disables this entry.
        clearDirectoryPreference?.setOnPreferenceClickListener {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.settings_confirm_message_reset)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    // 出力先の設定をクリアして既定の出力先に戻す
                    PreferenceManager.getDefaultSharedPreferences(requireContext()).edit {
                        remove("outputDirectoryUri")
                    }
                    updateDirectoryLabel()
                    updateResetPreference()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
            true
        }
        // The entry starts disabled when no folder is stored, since there is nothing to reset.
        updateResetPreference()
    }

    fun getSettingsStore(): TaggedLogger {
        return logger
    }

    /**
     * Shows the chosen folder's display name; for example, a tree URI for a folder named Movies
     * gives "Movies". With no stored URI, or when DocumentFile yields no name, the summary falls
     * back to the default DCIM path with the localized auto suffix.
     */
    fun updateDirectoryLabel() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val safFolderUriStr = prefs.getString("outputDirectoryUri", null)
        if (safFolderUriStr != null) {
            val safUri = Uri.parse(safFolderUriStr)
            // The stored value is a tree URI. Building a document URI from its tree document id
            // points at the folder itself, so fromSingleUri can read the folder's name.
            val uri = DocumentsContract.buildDocumentUriUsingTree(safUri, DocumentsContract.getTreeDocumentId(safUri))
            DocumentFile.fromSingleUri(requireContext(), uri)?.name
        } else {
            // A missing URI, or a null name, leads to the default label below.
            null
        }?.let {
            directoryPreference?.summary = it
        } ?: run {
            directoryPreference?.summary = "DCIM/LosslessVideoCutter(" + getString(R.string.auto) + ")"
        }
    }

    /**
     * Enables the clear entry only while a folder URI is stored; does nothing if the entry is
     * absent.
     */
    fun updateResetPreference() {
        clearDirectoryPreference?.let {
            val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
            val safFolderUri = prefs.getString("outputDirectoryUri", null)
            it.isEnabled = safFolderUri != null
        }
    }

    /**
     * Runs PurchaseHistoryCheck on the IO dispatcher so the query does not block the main thread.
     */
    private suspend fun queryBilling() {
        val manager = billingManager

        withContext(Dispatchers.IO) {
            // QUERY を実行
            PurchaseHistoryCheck(manager)()
        }
    }

    /**
     * Follows the same pattern as queryBilling, but for OfferTokenQuery. requireActivity runs
     * before the dispatcher switch, so it throws IllegalStateException on the caller's thread if
     * the fragment is detached.
     */
    suspend fun loadSubscription() {
        val manager = billingManager
        val activity = requireActivity()

        withContext(Dispatchers.IO) {
            // QUERY を実行
            OfferTokenQuery(manager, activity)()
        }
    }

    /**
     * Returns silently when getProductDetailsOrNull gives null, so tapping the prompt then shows
     * nothing.
     */
    private suspend fun showSubscriptionDialog() {
        val productDetails = billingManager.getProductDetailsOrNull(requireActivity())

        // 商品情報が取得できなければ処理できない
        if (productDetails == null) {
            return
        }

        // ダイアログを開く
        PurchaseDialogFragment().apply {
            arguments = Bundle()

            // billingManager
            billingEnv = this@SettingsFragment.billingManager

            // 商品情報
            this.productDetails = productDetails

            // ダイアログ通知先: 購入の確定で購入を始める
            host = this@SettingsFragment

        }.show(parentFragmentManager, "SubscriptionInfoDialog")
    }

}
