/*
 * Holds string keys and small integer codes for the contract feature as compile-time constants in
 * a companion object, which Java callers reach as static fields of ContractConstants.
 */
package contract

class ContractConstants {
    companion object {
        /**
         * Values are matched as exact, case-sensitive strings. The four upper-case entries below
         * use their own names as values.
         */
        const val OPERATOR = "operator"
        const val SEX = "sex"
        const val CP_ATTACHMENT = "cp_attachment"
        const val RELATION_TYPE = "relation_type"
        const val STATE_UP = "state_up"
        const val STATE_HIDE = "state_hide"
        const val REFRESH_LEVEL = "refresh_level"
        const val REFRESH_ACCEPT_BTN = "refresh_accept_btn"
        const val CANCEL_REMOVE_CP_CONTRACT = "CANCEL_REMOVE_CP_CONTRACT"
        const val CREATE_CONTRACT = "CREATE_CONTRACT"
        const val CHANGE_CONTRACT = "CHANGE_CONTRACT"
        const val REMOVE_LIMIT_RELATION = "REMOVE_LIMIT_RELATION"
        /**
         * The codes are declared out of order, but each name matches its value: CODE_ZERO is 0 and
         * CODE_FOUR is 4.
         */
        const val CODE_ONE = 1
        const val CODE_ZERO = 0
        const val CODE_TWO = 2
        const val CODE_THREE = 3
        const val CODE_FOUR = 4
        const val OPERATOR_LEVEL = "operator_level"
        const val OPERATOR_CONTRACT = "operator_contract"
        const val REFRESH_DATA = "refresh_data"
        const val OPERATOR_HIDE = "operator_hide"
        const val OPERATOR_DEFAULT = "operator_default"
        const val OPERATOR_PRIORITY_SHOW = "operator_priority_show"
        const val FROM = "from"
        const val CONTRACT_KISS = "contract_kiss"
        /**
         * Every bundle_ key value is distinct, so two entries stored under different names here
         * never overwrite each other in one key-value map.
         */
        const val BUNDLE_TARGET_ID = "bundle_target_id"
        const val BUNDLE_OTHER_ID = "bundle_other_id"
        const val BUNDLE_ANNOUNCEMENT_ICON = "bundle_announcement_icon"
        const val BUNDLE_CONTRACT_DETAIL_BEAN = "bundle_contract_detail_bean"
        const val BUNDLE_CONTRACT_INFO_WRAPPER = "bundle_contract_info_wrapper"
        const val BUNDLE_DIALOG_FROM = "bundle_dialog_from"
        const val BUNDLE_DIALOG_ATTACHMENT = "bundle_dialog_attachment"
        const val BUNDLE_CONTRACT_POSITION = "bundle_contract_position"
        const val BUNDLE_KISS_CONTRACT_ITEM_BEAN = "bundle_kiss_contract_item_bean"
        const val BUNDLE_KISS_CONTRACT_USER = "bundle_kiss_contract_user"
        const val BUNDLE_CONTRACT_ID = "bundle_contract_id"
        const val BUNDLE_CONTRACT_RIGHT_AVATAR = "bundle_contract_right_avatar"
        const val BUNDLE_CONTRACT_RIGHT_NICKNAME = "bundle_contract_right_nickname"
        const val BUNDLE_CONTRACT_LEVEL = "bundle_contract_level"
        const val BUNDLE_CONTRACT_LEVEL_NAME = "bundle_contract_level_name"
        const val BUNDLE_FORCE_REMOVE = "bundle_force_remove"

        /**
         * The KIND, TYPE and LEVEL groups reuse the same numbers as the CODE group, so 1 from one
         * group equals 1 from any other and only the context of use tells them apart.
         */
        const val KIND_ONE = 1
        const val KIND_TWO = 2

        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3

        const val LEVEL_ONE = 1
        const val LEVEL_TWO = 2
        const val LEVEL_THREE = 3
        const val LEVEL_FOUR = 4

    }
}
