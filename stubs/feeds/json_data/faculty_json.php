{
  "Faculty Details": [
    {
      "profile_image": "http://www.coaching-portal.example/images/faculty1.png",
      "name": "CA S. Ramanathan",
      "subject_handle": "Accounting and Auditing",
      "awards": "Best Teacher Award 2019~Gold Medal, CA Final May 1998",
      "publications": "Fundamentals of Accounting~Advanced Auditing and Professional Ethics",
      "other_particular": "Visiting faculty at ICAI Chennai branch",
      "email": "ramanathan@coaching.example",
      "mobile": "9840012345",
      "qualification": "B.Com, FCA",
      "experience": "22 years",
      "first_hand_recognition": "All India Rank 3, CA Final 1998"
    },
    {
      "profile_image": "http://www.coaching-portal.example/images/faculty2.png",
      "name": "CA Meena Iyer",
      "subject_handle": "Law",
      "awards": "Best Faculty, Southern Region 2012",
      "publications": "",
      "other_particular": "Former legal advisor to a listed company",
      "email": "meena@coaching.example",
      "mobile": "9840054321",
      "qualification": "B.L., ACA, ACS",
      "experience": "15 years",
      "first_hand_recognition": "Gold Medal in Company Secretaryship"
    }
  ]
}
