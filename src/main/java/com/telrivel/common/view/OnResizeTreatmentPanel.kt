/*
 * Callback that receives right and left x and y values to resize a panel.
 */
package com.telrivel.common.view

interface OnResizeTreatmentPanel {
    fun resizePanel(rightX: Int, rightY: Int, leftX: Int, leftY: Int)
}
