package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.main.ui.gif.tenor.TenorModel
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.URL
import java.net.URLEncoder

class GifListViewModel : ViewModel() {
    private val mutableResults = MutableLiveData<TenorModel?>()
    val results: LiveData<TenorModel?> = mutableResults

    /**
     * Calls the search API's v2 search endpoint on the IO dispatcher and posts the parsed
     * response, or null when the request or the parsing fails.
     */
    fun search(q: String, key: String, clientKey: String, searchFilter: String, limit: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val url = AppConfig.searchApiBaseUrl() + "search?q=" + encode(q) + "&key=" + encode(key) +
                "&client_key=" + encode(clientKey) + "&searchfilter=" + encode(searchFilter) + "&limit=" + limit
            val model = try {
                // An HTTP error status makes the connection's input stream throw an IOException.
                Gson().fromJson(URL(url).readText(), TenorModel::class.java)
            } catch (e: Exception) {
                null
            }
            mutableResults.postValue(model)
        }
    }

    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")
}
