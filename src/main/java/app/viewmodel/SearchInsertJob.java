/*
 * Coroutine body that stores a search query: invokeSuspend wraps the query string in a new
 * SearchEntity and inserts it through the DAO held by the view model's repository. create copies
 * the view model and the query into a fresh instance for each start, and invoke runs it straight
 * away.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import app.billing.DaoRepository;
import app.action.data.SearchDao;
import app.entity.SearchEntity;

@DebugMetadata(c = "de.belvaro.data.viewmodels.SearchViewModel$insert$1", f = "SearchViewModel.kt", l = {}, m = "invokeSuspend")
public final class SearchInsertJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ItemViewModel searchViewModel;
   public final String query;

   public SearchInsertJob(ItemViewModel searchViewModel, String query, Continuation continuation) {
      super(2, continuation);
      this.searchViewModel = searchViewModel;
      this.query = query;
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return ((SearchInsertJob) (Continuation) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new SearchInsertJob(this.searchViewModel, this.query, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      DaoRepository repository = this.searchViewModel.repository;
      String searchQuery = this.query;
      ((SearchDao)repository.dao).insert(new SearchEntity(searchQuery));
      return Unit.INSTANCE;
   }
}
