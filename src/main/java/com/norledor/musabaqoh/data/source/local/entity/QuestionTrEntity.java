package com.norledor.musabaqoh.data.source.local.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * A question of the second ("Tr") set: the same columns as QuestionEntity in a table of its own.
 */
@Entity(tableName = "QuestionTrEntities")
public class QuestionTrEntity extends QuestionEntity {

    /**
     * Passes every value straight to QuestionEntity. Room matches these parameter names to the
     * inherited fields, so keep them equal.
     */
    public QuestionTrEntity(@NonNull String question_id, String question, String name_contributor, String choice_a, String choice_b, String choice_c, String choice_d, String answer) {
        super(question_id, question, name_contributor, choice_a, choice_b, choice_c, choice_d, answer);
    }
}
