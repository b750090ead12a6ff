package starpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.route.RouteUtil
import cn.lannenia.peanut.R

/**
 * The body of the find-planet page (/planet/find): a button that opens the create-star page
 * (/main/CREATE_STAR), the same page as the title's right-hand action.
 */
class CreateStarFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_create_star, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.create_star_tv).setOnClickListener {
            RouteUtil.navigate("/main/CREATE_STAR", null)
        }
    }
}
