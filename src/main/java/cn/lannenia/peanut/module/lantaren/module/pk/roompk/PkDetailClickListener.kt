/*
 * Click handler that opens the room PK detail dialog route for a fixed room id.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk

import android.view.View
import app.net.ApiUrls
import app.route.RouteScheme

class PkDetailClickListener(private val roomId: Long) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ids of zero or below do nothing.
        if (roomId <= 0) return
        RouteScheme.navigate(String.format(ApiUrls.GuildRouteConstants.ROOM_PK_DETAIL_DIALOG, roomId), null)
    }
}
