/*
 * Base activity combining AppCompatActivity with the IMvmActivity contract, adding nothing more.
 */
package com.velrovan.delivery.base

import androidx.appcompat.app.AppCompatActivity
import com.lielong.basemodule.mvvm.IMvmActivity

abstract class BaseViewActivity : AppCompatActivity(), IMvmActivity {

}
