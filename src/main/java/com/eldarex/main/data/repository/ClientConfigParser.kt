/*
 * Turns a successful list of name and content config items into one ParsedConfigData. Names that
 * carry a delete flag are gathered first, and every item with such a name is dropped whatever its
 * own flag. Each remaining item is then matched by name to one field: the two JSON fields are read
 * with Gson, and nosave is read as an Int. A parse failure is logged and leaves that field null
 * rather than failing the whole result. The set of deleted names is returned with the values.
 */
package com.eldarex.main.data.repository

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.app.main.data.model.ConfigItem
import com.app.main.data.model.DlMultiConfig
import com.app.main.data.model.FullPackageConfig
import com.app.main.data.model.ParsedConfigData
import app.response.DataResult

/**
 * 解析逻辑
 */
class ClientConfigParser(private val repository: ConfigRepository, private val success: DataResult.Success<List<ConfigItem>>) {
    suspend operator fun invoke(): ParsedConfigData {
        val configItems = success.data

        // 配置解析器
        val gson = Gson()

        // 先处理删除标记
        val itemsToDelete = configItems.filter { it.isDelete }
        // Duplicate delete markers collapse to one name in this set. Example: [qq=A, qq(delete),
        // survey=B] gives {qq}, and the next step keeps only survey=B, so a delete marker beats a
        // value for that name in any order.
        val deletedItems = itemsToDelete.map { it.item }.toSet()
        // 移除与删除标记同名的所有配置项
        val filteredItems = configItems.filterNot { deletedItems.contains(it.item) }

        // 初始化临时变量
        var qq: String? = null
        var survey: String? = null
        var fullPackage: FullPackageConfig? = null
        var dlMulti: DlMultiConfig? = null
        var qqGroupKey: String? = null
        var nosave: Int? = null
        var quickad: String? = null
        var loginServiceProtocol: String? = null
        var loginPrivacyPolicy: String? = null
        var couponExplain: String? = null
        var freeStartGame: String? = null

        // Items are applied in list order, so a repeated name keeps its last value; names not
        // matched below are ignored.
        filteredItems.forEach { item ->
            when (item.item) {
                "qq" -> qq = item.content
                "survey" -> survey = item.content
                "full_package" -> {
                    // Only JsonSyntaxException is caught, so a malformed body keeps fullPackage
                    // null while the other fields still parse.
                    try {
                        fullPackage = gson.fromJson(item.content, FullPackageConfig::class.java)
                    } catch (e: JsonSyntaxException) {
                        Log.e("ConfigRepository", "解析full_package失败: ${e.message}")
                    }
                }

                "free_start_game" -> {
                    freeStartGame = if (item.isDelete) null else item.content
                }

                "dl_multi" -> {
                    try {
                        dlMulti = gson.fromJson(item.content, DlMultiConfig::class.java)
                    } catch (e: JsonSyntaxException) {
                        Log.e("ConfigRepository", "解析dl_multi失败: ${e.message}")
                    }
                }

                "qq_group_key" -> qqGroupKey = item.content
                "nosave" -> try {
                    // toInt rejects blanks, decimals and values outside the Int range, such as
                    // "1.0" or "3000000000", and nosave then stays null.
                    nosave = item.content.toInt()
                } catch (e: NumberFormatException) {
                    Log.e("ConfigRepository", "解析nosave失败: ${e.message}")
                }

                "quickad" -> quickad = item.content

                "login_service_protocol" -> loginServiceProtocol = item.content
                "login_privacy_plicy" -> loginPrivacyPolicy = item.content
                "coupon_explain" -> couponExplain = item.content
            }
        }
        // The arguments after quickad are positional, so their order must match the
        // ParsedConfigData constructor.
        return ParsedConfigData(
            qq = qq,
            survey = survey,
            fullPackage = fullPackage,
            dlMulti = dlMulti,
            qqGroupKey = qqGroupKey,
            nosave = nosave,
            quickad = quickad,
            loginServiceProtocol,
            loginPrivacyPolicy,
            couponExplain,
            freeStartGame,
            deletedItems
        )
    }
}
