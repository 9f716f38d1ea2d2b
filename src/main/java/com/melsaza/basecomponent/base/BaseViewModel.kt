package com.melsaza.basecomponent.base
