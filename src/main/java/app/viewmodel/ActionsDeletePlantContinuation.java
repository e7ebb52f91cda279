package app.viewmodel;

import app.action.data.ItemDao;
import app.entity.PlantEntity;
import app.entity.PlantImageEntity;
import app.core.u11;
import app.feed.PlantRepository;

import java.io.File;
import java.util.List;

/**
 * Deletes a plant's actions, its database rows and its image files. lst lists the image files
 * beyond the plant's own imagePath.
 */
@zc.e_2(c = "de.belvaro.data.viewmodels.ActionsViewModel$deletePlant$1", f = "ActionsViewModel.kt", l = {}, m = "invokeSuspend")
public final class ActionsDeletePlantContinuation extends zc.h_2 implements ed.p_2 {
    public final ActionsViewModel vm;
    public final PlantEntity plant;
    public final List<PlantImageEntity> lst;

    public ActionsDeletePlantContinuation(ActionsViewModel vm1, PlantEntity plant1,
            List<PlantImageEntity> lst1, xc.d_2<? super ActionsDeletePlantContinuation> continuation) {
        super(2, (xc.d_2) continuation);
        vm = vm1;
        plant = plant1;
        lst = lst1;
    }

    @Override
    public final xc.d_2<vc.i_2> a(Object value, xc.d_2<?> continuation) {
        return (xc.d_2<vc.i_2>) (xc.d_2) new ActionsDeletePlantContinuation(vm, plant, lst, (xc.d_2) continuation);
    }

    @Override
    public Object e(Object scope, Object completion) {
        return ((ActionsDeletePlantContinuation) (xc.d_2) a(scope, (xc.d_2<?>) completion)).j(vc.i_2.a);
    }

    @Override
    public final Object j(Object result) {
        u11.i(result);
        ((ItemDao) vm.actionRepository.dao).clearByParentId(plant.id);
        PlantRepository repository = vm.plantRepository;
        repository.plantDao.deletePlantById(plant.id);
        repository.plantDao.deleteImagesByPlantId(plant.id);
        repository.plantDao.deletePackagesByPlantId(plant.id);
        // File.delete returns false instead of throwing when the file is missing, and that result
        // is ignored. A null imagePath makes the File constructor throw, after the rows are
        // already gone.
        new File(plant.imagePath).delete();
        // remove the stored image files of the plant
        int idx = 0;
        // len is fixed at the size read here. An empty list skips the loop, and otherwise each
        // index from 0 to len-1 is visited once.
        for (int len = lst.size(); len > 0;) {
            int cnt = idx;
            idx = idx + 1;
            PlantImageEntity image = lst.get(cnt);
            new File(image.imagePath).delete();
            if (idx >= len) break;
        }
        return vc.i_2.a;
    }
}
