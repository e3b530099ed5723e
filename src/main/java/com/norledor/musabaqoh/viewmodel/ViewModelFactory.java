/*
 * Builds the app's screen ViewModels, all sharing one repository held by a single lazily created
 * factory. Callers get the factory through getInstance, which builds the repository once with
 * Injection.provideRepo. ViewModelProvider then calls create with the requested class, and the
 * matching branch passes that same repository to the ViewModel's constructor.
 */
package com.norledor.musabaqoh.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norledor.musabaqoh.data.source.MusabaqohRepository;
import com.norledor.musabaqoh.di.Injection;
import com.norledor.musabaqoh.ui.account.AccountViewModel;
import com.norledor.musabaqoh.ui.account.edit.EditViewModel;
import com.norledor.musabaqoh.ui.contributor.ContributorViewModel;
import com.norledor.musabaqoh.ui.home.HomeViewModel;
import com.norledor.musabaqoh.ui.login.LoginViewModel;
import com.norledor.musabaqoh.ui.question.QuestionViewModel;
import com.norledor.musabaqoh.ui.ranking.RankingViewModel;
import com.norledor.musabaqoh.ui.register.RegisterViewModel;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * The lint warning for this static field is silenced; once set, the factory and its repository
     * stay reachable for the life of the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static ViewModelFactory INSTANCE;
    private MusabaqohRepository musabaqohRepository;

    private ViewModelFactory(MusabaqohRepository musabaqohRepository) {
        this.musabaqohRepository = musabaqohRepository;
    }

    public static ViewModelFactory getInstance(Context context){
        // The outer check skips locking once the factory exists. The inner check, under the lock,
        // stops two threads that both saw null from each building a factory. The context is used
        // only on that first creation, and later calls ignore it.
        if(INSTANCE == null){
            synchronized (ViewModelFactory.class){
                if(INSTANCE == null){
                    INSTANCE = new ViewModelFactory(
                            Injection.provideRepo(context)
                    );
                }
            }
        }
        return INSTANCE;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is also true for any supertype of the listed class. For example, asking
        // for ViewModel.class matches this first branch and returns a RegisterViewModel, so the
        // order of the branches decides such cases.
        if (modelClass.isAssignableFrom(RegisterViewModel.class)){
            return (T) new RegisterViewModel(musabaqohRepository);
        }
        else if (modelClass.isAssignableFrom(LoginViewModel.class)){
            return (T) new LoginViewModel(musabaqohRepository);
        }
        else if (modelClass.isAssignableFrom(QuestionViewModel.class)){
            return (T) new QuestionViewModel(musabaqohRepository);
        }
        else if (modelClass.isAssignableFrom(RankingViewModel.class)){
            return (T) new RankingViewModel(musabaqohRepository);
        }
        else if (modelClass.isAssignableFrom(ContributorViewModel.class)){
            return (T) new ContributorViewModel(musabaqohRepository);
        }
        else if (modelClass.isAssignableFrom(EditViewModel.class)){
            return (T) new EditViewModel(musabaqohRepository);
        }
        else if (modelClass.isAssignableFrom(HomeViewModel.class)){
            return (T) new HomeViewModel(musabaqohRepository);
        }
        else if (modelClass.isAssignableFrom(AccountViewModel.class)){
            return (T) new AccountViewModel(musabaqohRepository);
        } else {
            // Any class without its own branch above ends here, so each new ViewModel needs a
            // branch added before this else.
            throw new IllegalArgumentException("Unknown ViewModel Class : "+ modelClass.getName());
        }
    }
}
