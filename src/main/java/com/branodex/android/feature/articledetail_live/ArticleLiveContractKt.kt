package com.branodex.android.feature.articledetail_live
