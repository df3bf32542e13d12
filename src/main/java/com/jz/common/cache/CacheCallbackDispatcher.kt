package com.jz.common.cache
