package com.elmelix.unite.artemis.provider;

import android.support.v4.content.FileProvider;

public class NextFileProvider extends FileProvider {
}
