package app.viewmodel;

import java.io.File;
import java.util.Iterator;

import app.action.data.GardenDao;
import app.entity.GardenEntity;
import app.entity.GardenImageEntity;
import app.task.InsertGardenCallable;

import app.core.u11;

/**
 * Saves a garden, replaces its images, then calls back through ioScope. The order of these steps
 * matters.
 */
@zc.e_2(c = "de.belvaro.data.viewmodels.GardenViewModel$saveGarden$1", f = "GardenViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveGardenCoroutine extends zc.h_2 implements ed.p_2 {

  public final boolean isNew;
  public final GardenViewModel viewModel;
  public final GardenEntity garden;
  public final ed.a_2<vc.i_2> callback;

  @Override
  public Object e(Object scope, Object completion) {
    md.d0_2 coroutineScope = (md.d0_2) scope;
    return ((SaveGardenCoroutine) this.a(coroutineScope, (xc.d_2) completion)).j(vc.i_2.a);
  }

  @Override
  public final Object j(Object result) {
    u11.i(result);

    Number id = null;

    if (isNew) {
      // For a new garden, the id comes from the insert. Otherwise the existing garden.id is used.
      id = (Long) new InsertGardenCallable(viewModel, garden).call();
    } else {
      id = garden.id;
      ((GardenDao) viewModel.repository.dao).updateGarden(garden);
    }

    // Deletes the files listed in imagePaths from storage before the database images are
    // rewritten.
    if (viewModel.imagePaths!= null) {

      Iterator<String> pathIterator = viewModel.imagePaths.iterator();

      while(pathIterator.hasNext()) {
        String path = pathIterator.next();
        (new File(path)).delete();
      }

      viewModel.imagePaths.clear();
    }

    // Bilder des bisherigen Gartens entfernen
    Number gardenId = garden.id;
    // Removes the old images rows first, so the loop below does not add duplicates.
    if (gardenId != null) {
      ((GardenDao) viewModel.repository.dao).deleteGardenImages(gardenId.longValue());
    }

    if (viewModel.images != null && viewModel.images.size() > 0 && id != null) {
      long newId = id.longValue();
      ((GardenDao) viewModel.repository.dao).deleteGardenImages(newId);
      Iterator<GardenImageEntity> imageIterator = viewModel.images.iterator();

      while(imageIterator.hasNext()) {
        GardenImageEntity image = imageIterator.next();
        // Every image is moved to the saved id before it is inserted.
        image.gardenId  = newId;
        // Each insert is launched separately, so the callback may run before all images are
        // written.
        ld.a_2.n(viewModel.scope, md.l0_2.b, 0, new InsertImageCoroutine(viewModel, image, null), 2, null);
      }

      // The lists are cleared so that a second save does not repeat this work.
      viewModel.images.clear();
    }

    if (viewModel.deletePaths != null) {
      viewModel.deletePaths.clear();
    }

    // The callback is launched on ioScope after all the database steps above have been issued.
    ld.a_2.n(viewModel.ioScope, null, 0, new SaveGardenCallback(callback, null), 3, null);

    return vc.i_2.a;
  }

  public SaveGardenCoroutine(boolean isNew, GardenViewModel viewModel, GardenEntity garden, ed.a_2<vc.i_2> callback, xc.d_2<? super SaveGardenCoroutine> completion) {
    super(2, (xc.d_2) completion);
    this.isNew = isNew;
    this.viewModel = viewModel;
    this.garden = garden;
    this.callback = callback;
  }

  @Override
  public final xc.d_2<vc.i_2> a(Object value, xc.d_2<?> completion) {
    return (xc.d_2) (new SaveGardenCoroutine(
            this.isNew,
            this.viewModel,
            this.garden,
            this.callback,
            (xc.d_2) completion));
  }

}
