package lovematch

import androidx.fragment.app.DialogFragment

/**
 * The love-match dialog of a wish's reply card, opened from the card's heart with the card's item
 * (ObligingMatchListItemBean) under "key_page_param".
 */
class LoveMatchDialog : DialogFragment()
