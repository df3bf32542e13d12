package com.lorranex.cloudgame.handler.view.modify

import com.google.gson.Gson
import com.lorranex.cloudgame.handler.model.HandlerButtonParams
import com.lorranex.cloudgame.handler.model.HandlerDataModel

/**
 * 恢复默认布局校验
 *
 */
object HandlerDefaultLayoutReset {
    private val gson = Gson()

    /**
     * 1. 判断 Json 数据能否正常解析
     * 2. Json 数据校验及设置默认值
     * 3. 根据当前布局信息包含按键 id 恢复默认 id
     *
     * @param data JSON 数据: the default layouts as GameApikeyLoader stores them, a JSON array
     * @param currentData 当前配置数据
     *
     * @return 正常返回预校验后的数据
     * @return 异常返回 null
     */
    fun prepare(data: String?, currentData: HandlerDataModel): HandlerDataModel? {
        // Null or blank input is rejected before any parsing.
        if (data.isNullOrBlank()) {
            return null
        }

        // 判断 Json 数据能否正常解析
        val responsePkg = try {
            // Gson gives null for JSON such as "null", and parse errors are RuntimeExceptions;
            // both mean the data is rejected. The layout of the pad in use is taken, or one that
            // names no pad type.
            gson.fromJson(data, Array<HandlerDataModel?>::class.java)
                ?.firstOrNull { it != null && (it.pad_type <= 0 || it.pad_type == currentData.pad_type) } ?: return null
        } catch (e: RuntimeException) {
            return null
        }


        val buttons = responsePkg.buttons
        // JSON 键缺失或异常校验
        if (buttons == null ||
            responsePkg.screen_width <= 0 ||
            responsePkg.screen_height <= 0 ||
            buttons.isEmpty()
        ) {
            return null
        }

        // 逐个检查 按键数据
        if (buttons.isNotEmpty()) {
            val iterator = buttons.iterator()
            while (iterator.hasNext()) {
                val btn = iterator.next()

                // JSON 异常校验 空值类型检查
                if (btn == null ||
                    btn.name.isNullOrBlank() ||
                    btn.width.isInfinite() || btn.width.isNaN() || btn.width <= 0 ||
                    btn.height.isInfinite() || btn.height.isNaN() || btn.height <= 0 ||
                    btn.position_x.isInfinite() || btn.position_x.isNaN() ||
                    btn.position_y.isInfinite() || btn.position_y.isNaN() ||
                    btn.alpha.isInfinite() || btn.alpha.isNaN() ||
                    btn.angle.isInfinite() || btn.angle.isNaN()
                ) {
                    return null
                }
            }

            // 检查是否有重复的 button name
            val names = buttons.map { it.name }
            // Names must be unique because current ids are matched to these buttons by name.
            if (names.toSet().size != buttons.size) {
                return null
            }
        }


        // 补充默认值
        responsePkg.default_screen_width = responsePkg.screen_width
        responsePkg.default_screen_height = responsePkg.screen_height
        // pad_type and id always come from the current layout, overriding whatever the JSON held.
        responsePkg.pad_type = currentData.pad_type
        responsePkg.id = currentData.id


        // 获取当前配置的按键 id
        val currentButtonIds = currentData.buttons?.associate {
            // For a repeated name the last id wins; a parsed button whose name is absent here gets
            // id 0, while its JSON id is kept as default_id.
            it.name to it.id
        } ?: emptyMap()

        // 重置默认值
        responsePkg.buttons?.forEach { btn ->
            btn.default_id = btn.id
            // 根据按键名称获取当前的布局 id
            btn.id = currentButtonIds[btn.name] ?: 0
            // Each default_* field copies its live value, so after reset the defaults and current
            // values are equal.
            btn.default_alpha = btn.alpha
            btn.default_position_x = btn.position_x
            btn.default_position_y = btn.position_y
            btn.default_width = btn.width
            btn.default_height = btn.height
            btn.default_value = btn.value
            btn.default_code = btn.code
            btn.default_visible = btn.visible
            btn.default_operation = btn.operation
            btn.default_angle = btn.angle
            btn.default_combo = btn.combo
            btn.default_name = btn.name
            btn.default_key_type = btn.key_type
            btn.default_style = btn.style
            btn.default_display_name = btn.display_name
            btn.default_display_text = btn.display_text
        }

        // The parsed object itself is mutated and returned; currentData is only read.
        return responsePkg
    }

}
