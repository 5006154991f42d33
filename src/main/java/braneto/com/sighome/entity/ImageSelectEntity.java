/*
 * Pairs the current preview page index with the picked LocalMedia items. The list reference is
 * kept as passed.
 */
package braneto.com.sighome.entity;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 图片预览中的选择结果：当前页序号与已选的图片
 */
public class ImageSelectEntity {

    private int index;
    private List<LocalMedia> selectImages;

    public ImageSelectEntity(int index, List<LocalMedia> selectImages) {
        this.index = index;
        this.selectImages = selectImages;
    }
}
