package com.bramerel.image.photoimageconverter212.models
