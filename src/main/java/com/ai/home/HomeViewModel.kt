package com.ai.home

import androidx.lifecycle.ViewModel
import unnamed.Inject

/**
 * This holds no state, and its constructor takes nothing to inject.
 */
class HomeViewModel @Inject constructor(

) : ViewModel() {

}
