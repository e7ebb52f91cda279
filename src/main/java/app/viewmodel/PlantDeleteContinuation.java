package app.viewmodel;

import app.action.data.ItemDao;
import app.entity.PlantEntity;
import app.list.ListItem;
import app.plant2.ImageItem;
import app.core.u11;
import app.feed.PlantRepository;

import java.io.File;
import java.util.ArrayList;

/**
 * Same cleanup as the actions-view delete, then hands action to mainScope once every row and file
 * delete above has returned.
 */
@zc.e_2(c = "de.belvaro.data.viewmodels.PlantViewModel$deletePlant$1", f = "PlantViewModel.kt", l = {}, m = "invokeSuspend")
public final class PlantDeleteContinuation extends zc.h_2 implements ed.p_2 {
    public final PlantEntity plant;
    public final ArrayList<ListItem> imageList;
    public final PlantViewModel viewModel;
    public final ed.a_2<vc.i_2> action;
    public PlantDeleteContinuation(PlantViewModel plantvm, PlantEntity plantEntity,
            ArrayList<ListItem> images, ed.a_2<vc.i_2> block,
            xc.d_2<? super PlantDeleteContinuation> cont) {
        super(2, (xc.d_2) cont);
        viewModel = plantvm;
        plant = plantEntity;
        imageList = images;
        action = block;
    }

    @Override
    public final xc.d_2<vc.i_2> a(Object obj, xc.d_2<?> continuation) {
        return (xc.d_2<vc.i_2>) (xc.d_2) new PlantDeleteContinuation(viewModel, plant, imageList, action, (xc.d_2) continuation);
    }

    @Override
    public Object e(Object scope, Object completion) {
        return ((PlantDeleteContinuation) (xc.d_2) a(scope, (xc.d_2<?>) completion)).j(vc.i_2.a);
    }

    @Override
    public final Object j(Object result) {
        u11.i(result);
        ((ItemDao) viewModel.actionRepository.dao).clearByParentId(plant.id);
        PlantRepository repository = viewModel.plantRepository;
        repository.plantDao.deletePlantById(plant.id);
        repository.plantDao.deleteImagesByPlantId(plant.id);
        repository.plantDao.deletePackagesByPlantId(plant.id);
        // A null imagePath throws here, after the rows are deleted, and then neither the image
        // files nor the callback are handled.
        new File(plant.imagePath).delete();
        // remove the stored image files of the plant
        int idx = 0;
        // len is read once, and an empty list skips the loop.
        for (int len = imageList.size(); len > 0;) {
            int id = idx;
            idx = (id + 1);
            // Every entry of imageList must be an ImageItem. Any other ListItem throws
            // ClassCastException before the callback is scheduled.
            ImageItem img = (ImageItem) imageList.get(id);
            (new File(img.imageUrl)).delete();
            if (idx >= len) break;
        }
        // The callback is scheduled only after all deletes above have returned, on mainScope
        // rather than the scope this runs on.
        ld.a_2.n(viewModel.mainScope, null, 0,
                new PlantDeleteCallbackContinuation(action, null), 3, null);
        return vc.i_2.a;
    }
    
}
