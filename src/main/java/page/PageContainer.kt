package page

import android.view.ViewGroup
import app.h5.ContainerProvider

/**
 * A page that holds the H5 float views in a view of its own.
 */
interface PageContainer : ContainerProvider {

    fun getParentView(): ViewGroup

    override fun getContainer(): ViewGroup = getParentView()
}
