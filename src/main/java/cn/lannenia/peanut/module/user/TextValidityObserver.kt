/*
 * Delegated String property: assigning any non-blank value marks the activity changed and
 * refreshes its save button, and blank values never reset it.
 */
package cn.lannenia.peanut.module.user

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TextValidityObserver(initialValue: String, private val myActivity: EditUserInfoActivity) :
    ObservableProperty<String>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
        if (!newValue.isBlank()) {
            myActivity.hasChanges = true
            myActivity.updateSaveButton()
        }
    }
}
