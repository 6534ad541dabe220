/*
 * Holds the observable state for the config screens and the repositories behind it. Refreshes are
 * launched in viewModelScope through ConfigRefresher and CdnRefresher, which call back into the
 * save, load and post methods here. Those methods write JSON into the local stores and then
 * republish categories, filtered configs, the current config and CDN-based configs from what was
 * stored.
 */
package app.config2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.category.LocalCategoryRepository as CategoryRepository
import app.category.RemoteCategoryRepository
import app.cdn.LocalCdnRepository
import app.cdn.RemoteCdnRepository
import app.config.Category
import app.config.CdnItem
import app.config.Config
import app.data.LocalConfigRepository
import app.data.RemoteConfigRepository
import app.domain.ConfigFilter
import app.data.LocalConfigRepository as ConfigRepository
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConfigViewModel(
    val localCategoryRepository: CategoryRepository,
    val remoteCategoryRepository: RemoteCategoryRepository,
    val localConfigRepository: ConfigRepository,
    val remoteConfigRepository: RemoteConfigRepository,
    val localCdnRepository: LocalCdnRepository,
    val remoteCdnRepository: RemoteCdnRepository,
    val configFilter: ConfigFilter,
) : ViewModel() {

    /**
     * Filled with CDN items mapped to configs, by postConfigs and by CdnRefresher.
     */
    @JvmField val configsLiveData = MutableLiveData<List<Any>>()
    @JvmField val currentConfigLiveData = MutableLiveData<Config?>()
    @JvmField val categoriesLiveData = MutableLiveData<Collection<Category>>()
    @JvmField val filteredConfigsLiveData = MutableLiveData<List<Config>>()
    /**
     * The String? event fields are fired with a null payload by setCurrentConfigId, as plain
     * signals.
     */
    @JvmField val configEventLiveData = MutableLiveData<ConsumableEvent<String?>>()
    @JvmField val configResetLiveData = MutableLiveData<ConsumableEvent<String?>>()
    @JvmField val showDialogEvent = MutableLiveData<ConsumableEvent<String?>>()
    @JvmField val hideDialogEvent = MutableLiveData<ConsumableEvent<String?>>()
    @JvmField val cdnLiveData = MutableLiveData<CdnItem?>()
    @JvmField val messageLiveData = MutableLiveData<ConsumableEvent<String>>()
    @JvmField val errorLiveData = MutableLiveData<ConsumableEvent<String>>()

    fun refreshConfigs(userId: String) {
        viewModelScope.launch { ConfigRefresher(this@ConfigViewModel, userId).refresh() }
    }

    fun refreshConfigCdn(userId: String) {
        viewModelScope.launch { CdnRefresher(this@ConfigViewModel, userId).refresh() }
    }

    /**
     * Fetches categories on IO, then writes them as JSON under "categories" on the caller's
     * dispatcher, where loadCategories reads them back.
     */
    suspend fun saveCategories(appId: String) {
        val categories = withContext(Dispatchers.IO) {
            FetchCategoriesJob(this@ConfigViewModel, appId).execute()
        }
        val jsonCategory = Gson().toJson(categories)
        localCategoryRepository.store.put("categories", jsonCategory)
    }

    /**
     * Stores the fetched body unchanged under "config_v2", with no parsing here.
     */
    suspend fun saveConfig(appId: String) {
        val json = withContext(Dispatchers.IO) {
            FetchConfigJob(this@ConfigViewModel, appId).execute()
        }
        (localConfigRepository as LocalConfigRepository).store.put("config_v2", json)
    }

    /**
     * Falls back in stages: the stored JSON first, then the preferences "content". A missing key,
     * a parse error or an empty stored list such as "[]" all lead to the fallback, and if that
     * also throws, an empty list is posted.
     */
    fun loadCategories() {
        val categories = try {
            val json = localCategoryRepository.store.get("categories")
            if (json != null) {
                Gson().fromJson(json, Array<Category>::class.java).toList()
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            emptyList()
        }.ifEmpty {
            // Sem categorias salvas: usa o conteúdo do provedor.
            try {
                loadCategoriesFromPreferences()
            } catch (e: Exception) {
                emptyList()
            }
        }
        categoriesLiveData.value = categories
    }

    /**
     * Any failure here, including absent or malformed content, is caught by loadCategories.
     */
    private fun loadCategoriesFromPreferences(): List<Category> {
        val prefs = localCategoryRepository.preferencesProvider
        val content = prefs.get().get("content")
        return Gson().fromJson(content, Array<Category>::class.java).toList()
    }

    fun postConfigs() {
        configsLiveData.value = localCdnRepository.loadCdns().map { it.toConfig() }
    }

    /**
     * Reads every stored config and publishes only the ones configFilter keeps.
     */
    fun postFilteredConfigs() {
        val configs = (localConfigRepository as LocalConfigRepository).getConfigs()
        filteredConfigsLiveData.value = configFilter.filter(configs)
    }

    fun postCurrentConfig() {
        currentConfigLiveData.value =
            (localConfigRepository as LocalConfigRepository).getCurrentConfig()
    }

    /**
     * Stores the id as text under "current_config_id_v2" (7 becomes "7"), then republishes the
     * current config read back from the store.
     */
    fun setCurrentConfigId(configId: Int) {
        try {
            (localConfigRepository as LocalConfigRepository).store
                .put("current_config_id_v2", configId.toString())
            postCurrentConfig()
            configEventLiveData.value = ConsumableEvent(null)
            configResetLiveData.value = ConsumableEvent(null)
            hideDialogEvent.value = ConsumableEvent(null)
            // Assigning the list to itself makes LiveData notify its observers again with the same
            // list.
            filteredConfigsLiveData.value = filteredConfigsLiveData.value
        } catch (ex: Exception) {
            // Errors without a message are dropped, and no event is sent.
            ex.message?.let { errorLiveData.value = ConsumableEvent(it) }
        }
    }
}
