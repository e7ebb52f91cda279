package app.viewmodel;

import app.billing.SearchRepository;
import app.core.CoroutineUtils;
import app.action.data.SearchDao;
import app.entity.SearchEntity;

/**
 * Coroutine that stores a search query through the search repository's DAO.
 */
@internal.DebugMetadata(c = "de.belvaro.data.viewmodels.SearchViewModel$insert$1", f = "SearchViewModel.kt", l = {}, m = "invokeSuspend")
public final class SearchInsertJob extends internal.SuspendLambda implements functions.Function2 {
   public final SearchViewModel searchViewModel;
   public final String query;

   public SearchInsertJob(SearchViewModel searchViewModel, String query, coroutines.Continuation continuation) {
      super(2, continuation);
      this.searchViewModel = searchViewModel;
      this.query = query;
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return ((SearchInsertJob) this.create((concurrency.CoroutineScope) scope, (coroutines.Continuation) continuation)).invokeSuspend(runtime.Unit.INSTANCE);
   }

   @Override
   public final coroutines.Continuation create(Object value, coroutines.Continuation continuation) {
      return new SearchInsertJob(this.searchViewModel, this.query, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);
      SearchRepository repository = this.searchViewModel.repository;
      String searchQuery = this.query;
      ((SearchDao)repository.dao).insert(new SearchEntity(searchQuery));
      return runtime.Unit.INSTANCE;
   }
}
